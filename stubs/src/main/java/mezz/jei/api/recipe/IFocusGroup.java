// Stand-in for JEI's IFocusGroup: what the player is looking up; the stand-in never has a focus.
package mezz.jei.api.recipe;

public interface IFocusGroup {
    IFocusGroup EMPTY = new IFocusGroup() {
    };
}
