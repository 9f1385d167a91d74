/*
 * Item that, when used on a block holding a MechanismPortBlockEntity, toggles that port's mode,
 * plays a block sound at the position and sends the player formatted text naming the new mode. Any
 * other block entity, a missing player, or a level whose m_5776_() is true makes it return PASS
 * without changing anything.
 */
package net.lanroro.signatureforge.item.custom;

import net.lanroro.signatureforge.block.entity.MechanismPortBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ConfiguratorItem extends Item {

    public ConfiguratorItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        Player player = context.m_43723_();

        // The check comes before the block entity lookup, so the toggle only runs when m_5776_()
        // is false and a player exists; the player is needed later to receive the mode message.
        if (level.m_5776_() || player == null) {
            return InteractionResult.PASS;
        }

        BlockEntity blockEntity = level.m_7702_(pos);

        if (blockEntity instanceof MechanismPortBlockEntity port) {
            // Toggle the mode
            port.toggleMode();

            // Play sound feedback
            level.m_5594_(null, pos, SoundEvents.f_12088_, SoundSource.BLOCKS, 1.0F, 1.0F);

            // Send message to player
            String modeName = port.getModeName();
            player.m_5661_(Component.m_237113_("\u00a76Port Mode: \u00a7e" + modeName), true);

            return InteractionResult.SUCCESS;
        }

        return InteractionResult.PASS;
    }
}
