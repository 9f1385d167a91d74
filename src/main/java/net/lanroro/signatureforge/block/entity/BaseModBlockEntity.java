package net.lanroro.signatureforge.block.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

import net.lanroro.signatureforge.SignatureForgeMod;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base block entity class with integrated inventory and data synchronization
 * All specific block entities should extend this class
 */
public abstract class BaseModBlockEntity extends BlockEntity implements MenuProvider {

    /**
     * Enum to categorize slots by inventory between input and output
     */
    public enum SlotType {
        INPUT,
        OUTPUT
    }

    // ============= FIELDS =============

    // Common tick management
    private int ticker = 0;
    private static final int RARE_TICK_RATE = 20;

    // Inventory - initialized by subclasses as needed
    protected ItemStackHandler itemHandler;
    protected LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.empty();

    // Data synchronization
    protected final ContainerData data;
    /**
     * Keys are ContainerData indices. An index with no getter reads as 0, and a write to an index
     * with no setter is ignored.
     */
    protected final Map<Integer, IntSupplier> GETTERS = new HashMap<>();
    protected final Map<Integer, IntConsumer> SETTERS = new HashMap<>();
    /**
     * Each list holds handler indices for its type, in the order createSlots assigned them.
     */
    protected final Map<SlotType, List<Integer>> SLOTS = new HashMap<>();

    // ============= CONSTRUCTOR =============

    public BaseModBlockEntity(BlockEntityType<?> pType, BlockPos pPos, BlockState pBlockState) {
        // setupMechanism and registerDataAccessors run inside this constructor, before any
        // subclass field initializers. SLOTS must be filled first because createSlots appends to
        // it.
        super(pType, pPos, pBlockState);

        // Init type slots
        SLOTS.put(SlotType.INPUT, new ArrayList<>());
        SLOTS.put(SlotType.OUTPUT, new ArrayList<>());

        // Initialize inventory based on specific needs
        setupMechanism();

        // Register data accessors
        registerDataAccessors();

        // Initialize ContainerData
        this.data = new ContainerData() {
            @Override
            public int m_6413_(int index) {
                if (GETTERS.containsKey(index)){
                    return GETTERS.get(index).getAsInt();
                }
                return 0;
            }

            @Override
            public void m_8050_(int index, int value) {
                IntConsumer setter = SETTERS.get(index);
                if (setter != null) setter.accept(value);
            }

            @Override
            public int m_6499_() {
                // This is five base entries plus the subclass count. For example, a
                // finalNewDataSize of 2 gives 7 indices, and any index without a getter reads 0.
                return 5 + finalNewDataSize();
            }
        };
    }

    /**
     * Initializes the inventory according to the specific needs of each machine
     */
    protected abstract void setupMechanism();

    /**
     * Register data accessors needed for menu synchronization
     */
    private void registerDataAccessors() {
        registerNewDataAccessors();
    }

    /**
     * Registers additional data accessors
     */
    protected abstract void registerNewDataAccessors();

    public int getMaxContainerSize() {
        // This is the total slot count across both types, one more than the highest index.
        return getMaxSlotIndex();
    }

    private int getMaxSlotIndex() {
        return SLOTS.get(SlotType.INPUT).size() + SLOTS.get(SlotType.OUTPUT).size();
    }

    private int getMaxSlotIndexByType(SlotType type) {
        return SLOTS.get(type).size();
    }

    protected final void createSlots(SlotType type, int count) {
        for (int i = 0; i < count; i++) {
            // Each new index is the current total count, so slots are numbered one after another
            // across types. Three inputs followed by one output gives inputs 0 to 2 and output 3.
            SLOTS.get(type).add(getMaxSlotIndex());
        }
    }

    protected final void initItemHandler() {
        int totalSlots = getMaxSlotIndex();
        // With no slots, no handler is created and itemHandler stays null. getCapability and drops
        // check for that, but the slot helpers below assume a handler exists.
        if (totalSlots > 0) {
            itemHandler = new ItemStackHandler(totalSlots);
        }
    }


    // ============= COMMON TICK LOGIC =============

    public final void tick(Level pLevel, BlockPos pPos, BlockState pState) {
        // Nothing below runs when m_5776_ is true, and that includes the ticker.
        if (pLevel.m_5776_()) return;

        ticker++;

        // The rare hook fires on every 20th call, before that call's onTick, and then the counter
        // restarts at 0.
        if (ticker >= RARE_TICK_RATE) {
            onRareTick(pLevel, pPos, pState);
            ticker = 0;
        }

        onTick(pLevel, pPos, pState);
    }

    public abstract void onTick(Level pLevel, BlockPos pPos, BlockState pState);
    public abstract void onRareTick(Level pLevel, BlockPos pPos, BlockState pState);


    // ============= INVENTORY AND CAPABILITIES =============

    @Override
    @NotNull
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ITEM_HANDLER && itemHandler != null) {
            // The optional is filled only in onLoad. Before that, this returns an empty optional
            // even when a handler exists.
            return lazyItemHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        if (itemHandler != null) {
            lazyItemHandler = LazyOptional.of(() -> itemHandler);
        }
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Invalidation also applies to the empty optional kept when no handler exists.
        lazyItemHandler.invalidate();
    }

    // ============= I/O MANAGEMENT =============

    /**
     * Common implementation to drop items
     */
    public void drops() {
        if (itemHandler == null) return;

        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inventory.m_6836_(i, itemHandler.getStackInSlot(i));
        }

        if (f_58857_ != null && !f_58857_.f_46443_) {
            // Drops happen only when a level is attached and f_46443_ is false.
            Containers.m_19002_(f_58857_, f_58858_, inventory);
        }
    }

    // ============= SERIALIZATION (NBT) =============

    @Override
    protected void m_183515_(CompoundTag pTag) {
        if (itemHandler != null) {
            pTag.m_128365_("inventory", itemHandler.serializeNBT());
        }
        // onSave runs after the inventory is written, so a subclass key named "inventory" would
        // replace it.
        onSave(pTag);
        super.m_183515_(pTag);
    }

    protected abstract void onSave(CompoundTag pTag);

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        // A tag without "inventory" leaves the current contents untouched. Subclasses read their
        // own keys only after the inventory is restored.
        if (itemHandler != null && pTag.m_128441_("inventory")) {
            itemHandler.deserializeNBT(pTag.m_128469_("inventory"));
        }
        onLoad(pTag);
    }
    protected abstract void onLoad(CompoundTag pTag);


    // ============= UTILITIES =============

    /**
     * Gets the direction the block is facing
     */
    public Direction getBlockDirection() {
        return f_58857_.m_8055_(f_58858_).m_61143_(BlockStateProperties.f_61374_);
    }

    // ============= CRAFTING LOGIC =============

    protected final float getEfficiency() {
        // This is a constant 1, so each machine's per-tick draw equals its base figure.
        return 1F;
    }

    // ============= INVENTORY MANAGEMENT =============

    /**
     * Finds the real index of an slot by type and index.
     * @param type Type of slot (INPUT or OUTPUT)
     * @param index Index within its own list
     * @return Index real en itemHandler
     */
    public final int getSlot(SlotType type, int index) {
        List<Integer> slots = SLOTS.get(type);

        // A negative index passes this check, but ArrayList.get still ends it in an
        // IndexOutOfBoundsException.
        if (slots != null && index < slots.size()) {
            return slots.get(index);
        }

        throw new IndexOutOfBoundsException("Invalid slot index: " + index + " for type: " + type);
    }

    public final boolean outputIsFree() {
        // With no output slots, this returns true.
        for (int i = 0; i < SLOTS.get(SlotType.OUTPUT).size(); i++) {
            if (!getOutputItemStack(i).m_41619_()) {
                return false;
            }
        }
        return true;
    }
    /**
     * Removes a slot items by slot's index
     * @param slot Index of slot's item in itemHandler's dictionary
     * @param amount Units quantity
     */
    public final void takeItemFromSlot(int slot, int amount) {
        itemHandler.extractItem(slot, amount, false);
    }

    /**
     * Removes items from Input
     * @param index Index of slot's index in input itemHandler's dictionary
     * @param amount Units quantity
     */
    public final void takeItemFromInput(int index, int amount) {
        int slot = getSlot(SlotType.INPUT, index);
        takeItemFromSlot(slot, amount);
    }

    public final void takeFromInput(List<Ingredient> ingredients) {
        for(Ingredient ingredient : ingredients){
            for(int i = 0; i < SLOTS.get(SlotType.INPUT).size(); i++){
                // Each ingredient removes one item from the first matching input. An ingredient
                // with no match removes nothing and raises no error. Slots are re-read for every
                // ingredient, so one slot can serve several ingredients while it still matches.
                if(ingredient.test(getInputItemStack(i))){
                    takeItemFromInput(i, 1);
                    break;
                }
            }
        }
    }

    /**
     * Places a stack item in a slot.
     * @param slot Index of itemHandler's dictionary
     * @param stack Item stack
     */
    public final void putItemStackToSlot(int slot, ItemStack stack) {
        itemHandler.insertItem(slot, stack, false);
    }

    /**
     * Places a regular item in a slot.
     * @param slot Index of itemHandler's dictionary
     * @param item RegisteredObject
     * @param amount Units quantity
     */
    public final void putItemToSlot(int slot, Item item, int amount) {
        itemHandler.insertItem(slot, new ItemStack(item, amount), false);
    }

    /**
     * Places a standard item in an output slot index.
     * @param index Output index, not itemHandler's general index dictionary
     * @param item Registered item
     * @param amount Units quantity
     */
    public final void putItemToOutput(int index, Item item, int amount) {
        int slot = getSlot(SlotType.OUTPUT, index);
        putItemToSlot(slot, item, amount);
    }

    public final void putItemToOutput(int index, ItemStack stack) {
        int slot = getSlot(SlotType.OUTPUT, index);
        putItemStackToSlot(slot, stack);
    }

    public final void putToOutput(List<ItemStack> items) {
        for(int i = 0; i < items.size(); i++){
            // Result i goes to output i first. Results beyond the number of outputs are not
            // placed.
            if(i >= SLOTS.get(SlotType.OUTPUT).size()){
                SignatureForgeMod.LOGGER.warn("Not enough output slots for recipe result");
                break;
            }

            ItemStack item = items.get(i).m_41777_();
            int slot = getSlot(SlotType.OUTPUT, i);
            ItemStack remainder = itemHandler.insertItem(slot, item, false);

            if(!remainder.m_41619_()){
                for(int j = 0; j < SLOTS.get(SlotType.OUTPUT).size(); j++){
                    if(j != i){
                        // Overflow is spread over the other outputs in index order, and a warning
                        // is logged for any rest that still does not fit.
                        remainder = itemHandler.insertItem(getSlot(SlotType.OUTPUT, j), remainder, false);

                        if(remainder.m_41619_()){
                            break;
                        }
                    }
                }

                if(!remainder.m_41619_()){
                    SignatureForgeMod.LOGGER.warn("Could not place all items in output: {} remaining", remainder);
                }
            }
        }
    }

    /**
     * Places a standard item in an input slot index.
     * @param index Input index, not itemHandler's general index dictionary
     * @param item Registered item
     * @param amount Units quantity
     */
    public final void putItemToInput(int index, Item item, int amount) {
        int slot = getSlot(SlotType.INPUT, index);
        putItemToSlot(slot, item, amount);
    }

    public final void putItemToInput(int index, ItemStack stack) {
        int slot = getSlot(SlotType.INPUT, index);
        putItemStackToSlot(slot, stack);
    }

    public final boolean itemInInputIs(int index, Item item) {
        int slot = getSlot(SlotType.INPUT, index);
        return itemHandler.getStackInSlot(slot).m_150930_(item);
    }

    public final boolean inputIsFull(int index) {
        int slot = getSlot(SlotType.INPUT, index);
        // Full means the count equals the handler's slot limit exactly, not the item's own stack
        // size.
        return itemHandler.getStackInSlot(slot).m_41613_() == itemHandler.getSlotLimit(slot);
    }

    public final boolean allInputIsFull() {
        // With no input slots, this returns true.
        for (int i = 0; i < SLOTS.get(SlotType.INPUT).size(); i++) {
            if (!inputIsFull(i)) {
                return false;
            }
        }
        return true;
    }

    public final ItemStack getInputItemStack(int index) {
        int slot = getSlot(SlotType.INPUT, index);
        return getItemStack(slot);
    }

    public final ItemStack getOutputItemStack(int index) {
        int slot = getSlot(SlotType.OUTPUT, index);
        return getItemStack(slot);
    }

    public final ItemStack getItemStack(int slot){
        return itemHandler.getStackInSlot(slot);
    }

    public final boolean canPutInOutput(int index, Item item, int amount) {
        int slot = getSlot(SlotType.OUTPUT, index);
        ItemStack currentStack = itemHandler.getStackInSlot(slot);

        // An empty slot always accepts. Otherwise only the Item is compared, and the total must
        // fit the slot limit. For example, with 60 held and a limit of 64, 4 fits and 5 does not.
        return (currentStack.m_41720_() == item &&
                currentStack.m_41613_() + amount <= itemHandler.getSlotLimit(slot))
                || currentStack.m_41619_();
    }

    public final boolean canPutInOutput(int index, ItemStack stack) {
        return canPutInOutput(index, stack.m_41720_(), stack.m_41613_());
    }

    public final boolean canPutInOutput(List<ItemStack> items) {
        if(SLOTS.get(SlotType.OUTPUT).size() < items.size()){
            return false;
        }

        for(int i = 0; i < items.size(); i++){
            // Each result is checked only against its own slot. Unlike putToOutput, no overflow
            // into other outputs is considered.
            if(!canPutInOutput(i, items.get(i))){
                return false;
            }
        }

        return true;
    }

    public final boolean hasItem(int slot) {
        return !getItemStack(slot).m_41619_();
    }

    // ============= ITEM TRANSFER TO/FROM SIDES LOGIC =============

    /**
     * Tries to extract items from a specific slot and send them to the side. Does not handle item filters.
     * @param direction side to send items
     * @param slot  extraction slot
     */
    public final void tryPushItemToSide(Direction direction, int slot) {
        if (f_58857_ == null || f_58857_.m_5776_()) return;

        BlockPos targetPos = this.f_58858_.m_121945_(direction);
        BlockEntity targetBE = f_58857_.m_7702_(targetPos);
        if (targetBE == null) return;

        IItemHandler targetHandler = targetBE.getCapability(ForgeCapabilities.ITEM_HANDLER, direction.m_122424_()).orElse(null);
        if (targetHandler == null) return;

        ItemStack stackInSlot = getItemStack(slot);
        if (stackInSlot.m_41619_()) return;

        // The whole stack is offered, and only the accepted part is removed. For example, with 40
        // held and 25 accepted, 15 stay here.
        int maxToPush = stackInSlot.m_41613_();
        ItemStack toInsert = stackInSlot.m_41777_();
        toInsert.m_41764_(maxToPush);

        ItemStack remaining = ItemHandlerHelper.insertItem(targetHandler, toInsert, false);
        int successfullyPushed = maxToPush - remaining.m_41613_();

        if (successfullyPushed > 0) {
            takeItemFromSlot(slot, successfullyPushed);
        }
    }

    /**
     * Tries to extract items from a specific side and insert them into a slot. Does not handle item filters.
     * @param direction Side to extract items
     * @param slot Input slot
     */
    public final void tryPullItemsFromSide(Direction direction, int slot) {
        if (f_58857_ == null || f_58857_.m_5776_()) return;

        BlockEntity target = f_58857_.m_7702_(f_58858_.m_121945_(direction));
        if (target == null) return;

        IItemHandler source = target.getCapability(
                ForgeCapabilities.ITEM_HANDLER, direction.m_122424_()
        ).orElse(null);
        if (source == null) return;

        ItemStack ourStack = getItemStack(slot);
        // An empty slot is given 64 of room. Otherwise the room is the held item's limit minus its
        // count.
        int spaceLeft = ourStack.m_41619_() ? 64 : ourStack.m_41741_() - ourStack.m_41613_();

        if (spaceLeft <= 0) return;

        for (int i = 0; i < source.getSlots(); i++) {
            ItemStack stack = source.getStackInSlot(i);
            if (stack.m_41619_()) continue;

            // An empty slot takes from the first non-empty source slot whatever it holds.
            // Otherwise only matching stacks qualify.
            if (ourStack.m_41619_() || ItemStack.m_150942_(ourStack, stack)) {
                int toPull = Math.min(spaceLeft, stack.m_41613_());
                ItemStack extracted = source.extractItem(i, toPull, false);

                if (!extracted.m_41619_()) {
                    itemHandler.insertItem(slot, extracted, false);
                    // At most one source slot is drawn from per call.
                    return;
                }
            }
        }
    }

    // ============= GETTER METHODS =============

    public final boolean hasItemHandler() {
        return itemHandler != null;
    }

    public Component m_5446_() {
        return Component.m_237115_("container." + m_58900_().m_60734_().m_7705_());
    }

    public ContainerData getContainerData() {
        return this.data;
    }

    /**
     * Method that allows subclasses to specify how much data they need to sync.
     * Must return the number of extra integers needed beyond the five base entries.
     * @return number of extra items needed in ContainerData
     */
    protected abstract int finalNewDataSize();
}
