#version 150

uniform sampler2D DiffuseSampler;
uniform float Strength;
uniform float Time;
uniform float Amplifier;

in vec2 texCoord;

out vec4 fragColor;

// Darkens the screen towards the erosion colour from the edges in, pulsing with time.
void main() {
    vec4 color = texture(DiffuseSampler, texCoord);
    vec2 centered = texCoord - 0.5;
    float edge = clamp(dot(centered, centered) * 2.0, 0.0, 1.0);
    float pulse = 0.75 + 0.25 * sin(Time * 0.1 + Amplifier);
    fragColor = vec4(mix(color.rgb, vec3(0.29, 0.17, 0.0), edge * Strength * pulse), 1.0);
}
