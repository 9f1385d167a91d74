/*
 * Turns an ItemStack into a signature stack and reads the stored values back. The signature holds
 * one compound tag with a saved copy of the whole source stack, its registry id, display name, a
 * millisecond timestamp, its tag size and a computed cost. createSignature writes that tag. The
 * readers, the tooltip and the display name all find it through getCapturedData, which returns
 * null for any stack whose item is not a SignatureItem. Failures while capturing or restoring give
 * ItemStack.f_41583_ or null instead of throwing.
 */
package net.lanroro.signatureforge.item.custom;

import java.util.List;

import net.lanroro.signatureforge.ItemCostCalculator;
import net.lanroro.signatureforge.item.ModItems;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class SignatureItem extends Item {
    /**
     * Cost multipliers are chosen by id namespace: ids starting with "minecraft:" use 1.0, and
     * every other namespace uses 1.5.
     */
    public static final float VANILLA_MULTIPLIER = 1.0f;
    public static final float MOD_MULTIPLIER = 1.5f;
    public static final String NBT_CAPTURED_DATA = "captured_data";
    public static final String NBT_ORIGINAL_ID = "original_id";
    public static final String NBT_ORIGINAL_NAME = "original_name";
    public static final String NBT_EXTRACTION_TIME = "extraction_time";
    public static final String NBT_NBT_SIZE = "nbt_size";
    public static final String NBT_COST = "cost";
    /**
     * Upper bound on the source stack's tag size in bytes (65536); a larger tag yields no
     * signature.
     */
    private static final int MAX_NBT_SIZE_BYTES = 64 * 1024;

    public enum SignatureType {
        VALID
    }

    public SignatureItem(Properties props) {
        super(props);
    }

    /**
     * Returns ItemStack.f_41583_ for a null stack, a stack whose m_41619_() is true, a stack that
     * is already a signature (so signatures never nest), and an oversized or unmeasurable tag. The
     * type argument is never read.
     */
    public static ItemStack createSignature(ItemStack item, SignatureType type) {
        if (item == null || item.m_41619_()) return ItemStack.f_41583_;
        if (item.m_41720_() instanceof SignatureItem) return ItemStack.f_41583_;

        CompoundTag nbt = item.m_41783_();
        int nbtSize = 0;
        // A stack without a tag keeps size 0, and any throw while measuring aborts the capture.
        try {
            if (nbt != null) nbtSize = nbt.m_263179_();
        } catch (Throwable ignored) {
            return ItemStack.f_41583_;
        }

        if (nbtSize > MAX_NBT_SIZE_BYTES) {
            return ItemStack.f_41583_;
        }

        ItemStack signature = new ItemStack(ModItems.SIGNATURE.get());
        CompoundTag data = new CompoundTag();

        // The whole source stack is saved under "original_stack" so getOriginalStack can rebuild
        // it; if saving throws, no signature is produced.
        try {
            CompoundTag originalStackTag = new CompoundTag();
            item.m_41739_(originalStackTag);
            data.m_128365_("original_stack", originalStackTag);
        } catch (Throwable ignored) {
            return ItemStack.f_41583_;
        }

        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item.m_41720_());
        // An item with no registry key falls back to "minecraft:air", which also puts it under the
        // 1.0 multiplier.
        String idStr = (id != null) ? id.toString() : "minecraft:air";
        data.m_128359_(NBT_ORIGINAL_ID, idStr);

        String name;
        // If the display name can't be read, the id string is stored as the name instead.
        try {
            name = item.m_41611_().getString();
        } catch (Throwable ignored) {
            name = idStr;
        }
        data.m_128359_(NBT_ORIGINAL_NAME, name);
        data.m_128356_(NBT_EXTRACTION_TIME, System.currentTimeMillis());
        data.m_128405_(NBT_NBT_SIZE, nbtSize);

        double baseCost;
        try {
            // A throwing cost lookup counts as a base cost of 1.0.
            baseCost = ItemCostCalculator.getValue(item);
        } catch (Throwable t) {
            baseCost = 1.0;
        }

        boolean isVanilla = idStr.startsWith("minecraft:");
        double multiplier = isVanilla ? VANILLA_MULTIPLIER : MOD_MULTIPLIER;
        // Cost scales with tag size, with a floor of 1 byte. For example, base 2.0 on a
        // non-"minecraft:" item with a 100-byte tag gives 2.0 * 100 * 1.5 = 300.0, while the same
        // item with no tag gives 2.0 * 1 * 1.5 = 3.0.
        double finalCost = baseCost * Math.max(1, nbtSize) * multiplier;
        data.m_128347_(NBT_COST, finalCost);

        signature.m_41784_().m_128365_(NBT_CAPTURED_DATA, data);
        return signature;
    }

    /**
     * Builds a signature from an id string and a count. An unparsable id, an id for which getValue
     * returns null, or any throw gives ItemStack.f_41583_.
     */
    public static ItemStack createTestSignature(String itemId, int count) {
        try {
            ResourceLocation id = ResourceLocation.parse(itemId);
            Item item = ForgeRegistries.ITEMS.getValue(id);
            if (item == null) return ItemStack.f_41583_;
            return createSignature(new ItemStack(item, count), SignatureType.VALID);
        } catch (Throwable t) {
            return ItemStack.f_41583_;
        }
    }

    public static ItemStack createTestSignature(String itemId) {
        return createTestSignature(itemId, 1);
    }

    @Nullable
    public static CompoundTag getCapturedData(ItemStack stack) {
        if (!(stack.m_41720_() instanceof SignatureItem)) {
            return null;
        }
        return stack.m_41737_(NBT_CAPTURED_DATA);
    }

    /**
     * Returns null when there is no captured data or no "original_stack" entry, when the rebuilt
     * stack's m_41619_() is true or it is itself a signature, or when rebuilding throws.
     */
    @Nullable
    public static ItemStack getOriginalStack(ItemStack stack) {
        CompoundTag data = getCapturedData(stack);
        if (data == null || !data.m_128441_("original_stack")) {
            return null;
        }
        try {
            ItemStack restoredStack = ItemStack.m_41712_(data.m_128469_("original_stack"));
            if (restoredStack.m_41619_() || restoredStack.m_41720_() instanceof SignatureItem) {
                return null;
            }
            return restoredStack;
        } catch (Throwable t) {
            return null;
        }
    }

    public static String getOriginalId(ItemStack stack) {
        CompoundTag data = getCapturedData(stack);
        // Falls back to "unknown" only when the stack is not a signature or carries no captured
        // tag.
        return data != null ? data.m_128461_(NBT_ORIGINAL_ID) : "unknown";
    }

    public static double getCost(ItemStack stack) {
        CompoundTag data = getCapturedData(stack);
        // A stack without captured data reports a cost of 1.0, the same as the fallback base cost
        // in createSignature.
        return data != null ? data.m_128459_(NBT_COST) : 1.0;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        CompoundTag data = getCapturedData(stack);
        if (data == null) {
            return;
        }
        tooltip.add(Component.m_237113_("\u00a77").m_7220_(Component.m_237115_("signature.info_start")).m_130946_(" ").m_7220_(Component.m_237113_(data.m_128461_(NBT_ORIGINAL_NAME))));
        tooltip.add(Component.m_237113_("\u00a78Item ID: " + data.m_128461_(NBT_ORIGINAL_ID)));

        int nbt = data.m_128451_(NBT_NBT_SIZE);
        if (nbt > 0) {
            tooltip.add(Component.m_237113_("\u00a78NBT: " + nbt + " bytes"));
        }

        double cost = data.m_128459_(NBT_COST);
        if (cost > 0) {
            tooltip.add(Component.m_237113_("\u00a78Cost: " + cost + " qc"));
        }
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        CompoundTag data = getCapturedData(stack);
        if (data != null && data.m_128441_(NBT_ORIGINAL_NAME)) {
            return Component.m_237113_("")
                    .m_7220_(Component.m_237115_("signature.name_start"))
                    .m_130946_(" ")
                    .m_7220_(Component.m_237113_(data.m_128461_(NBT_ORIGINAL_NAME)));
        }
        return super.m_7626_(stack);
    }
}
