/*
 * Defines five world game rules: two toggles, for plague spreading and forge explosions, and three
 * integers for plague spike chance, spike distance and the forge's erosion clear chance. The key
 * fields stay null until register() fills them. SignatureForgeMod's constructor calls register(),
 * so any code that reads a rule must run after mod construction.
 */
package net.lanroro.signatureforge;

import net.lanroro.signatureforge.block.custom.ErosionBlock;
import net.lanroro.signatureforge.block.entity.SignatureForgeControllerBlockEntity;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = SignatureForgeMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModGameRules {
    public static GameRules.Key<GameRules.BooleanValue> PLAGUE_SPREADING;

    public static GameRules.Key<GameRules.IntegerValue> PLAGUE_SPIKE_CHANCE;
    public static GameRules.Key<GameRules.IntegerValue> PLAGUE_SPIKE_DISTANCE;

    public static GameRules.Key<GameRules.IntegerValue> SF_EROSION_CLEAR_CHANCE;
    public static GameRules.Key<GameRules.BooleanValue> SF_EXPLOSION;
    /**
     * Creates each rule under its listed string name in the UPDATES category. Both boolean rules
     * default to true, and the integer defaults are read from constants on ErosionBlock and
     * SignatureForgeControllerBlockEntity at the moment this runs.
     */
    public static void register() {
        PLAGUE_SPREADING = GameRules.m_46189_("plagueSpreading", GameRules.Category.UPDATES, GameRules.BooleanValue.m_46250_(true));
        PLAGUE_SPIKE_CHANCE = GameRules.m_46189_("plagueSpikeChance", GameRules.Category.UPDATES, GameRules.IntegerValue.m_46312_(ErosionBlock.PLAGUE_SPIKE_CHANCE));
        PLAGUE_SPIKE_DISTANCE = GameRules.m_46189_("plagueSpikeDistance", GameRules.Category.UPDATES, GameRules.IntegerValue.m_46312_(ErosionBlock.PLAGUE_SPIKE_MIN_DISTANCE));
        SF_EROSION_CLEAR_CHANCE = GameRules.m_46189_("signatureForgeErosionClearChance", GameRules.Category.UPDATES, GameRules.IntegerValue.m_46312_(SignatureForgeControllerBlockEntity.EROSION_CLEAR_BASE_CHANCE));
        SF_EXPLOSION = GameRules.m_46189_("signatureForgeExplosionEnabled", GameRules.Category.UPDATES, GameRules.BooleanValue.m_46250_(true));
    }
}
