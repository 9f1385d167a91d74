package net.lanroro.signatureforge;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.Tags;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Универсальный калькулятор стоимости предметов.
 *
 * Алгоритм (рецептно-деревянный):
 *  1. Ищем все рецепты, которые производят данный предмет.
 *  2. Берём минимальную стоимость среди всех рецептов.
 *  3. Стоимость через рецепт = (сумма дешёвых ингредиентов × наценка) / выход.
 *  4. Если рецепта нет — это «листовой» предмет (уголь, алмаз, незерит и т.д.).
 *     Листья оцениваем по: редкость, прочность, еда, топливо, тиры инструментов.
 *  5. Защита от бесконечной рекурсии через visited-set.
 */
public class ItemCostCalculator {

    private static final Logger LOGGER = LogManager.getLogger("SignatureForge/CostCalc");

    /** Наценка за хлопоты крафта */
    private static final double CRAFT_MULTIPLIER = 1.4;
    /** Ценность 1 XP */
    private static final double XP_VALUE = 0.5;
    /** Базовая ценность листового предмета (уголь, зубы и т.п.) */
    private static final double BASE_LEAF_COST = 5.0;

    /**
     * Keyed by registry id string, not by Item. Holds every computed cost, leaf or recipe, until
     * the next invalidateCache(). A value is stored on first computation whatever branch set was
     * active then, and later calls reuse it unchanged.
     */
    private static final Map<String, Double> CACHE = new ConcurrentHashMap<>();
    /**
     * Stays empty until onRecipesUpdated(). While empty, getRecipesProducing() reads recipes from
     * the current level on every call instead.
     */
    private static Collection<Recipe<?>> knownRecipes = Collections.emptyList();
    private static boolean recipesReady = false;

    // ─── Lifecycle ────────────────────────────────────────────────────────────

    public static void onRecipesUpdated(RecipeManager manager) {
        // A new list is held so lookups use this fixed set of recipes until the next update.
        knownRecipes = new ArrayList<>(manager.m_44051_());
        recipesReady = true;
        // Cached costs were derived from the previous recipe set, so all of them are dropped.
        invalidateCache();
        LOGGER.info("Рецепты обновлены: {} штук загружено", knownRecipes.size());
    }

    // ─── Public API ───────────────────────────────────────────────────────────

    public static double getValue(ItemStack stack) {
        // A stack for which m_41619_() holds is worth 0. Any other stack is worth at least 0.1,
        // because calculateValue floors its result.
        if (stack.m_41619_()) return 0.0;
        // Each top-level call gets a fresh visited set, so cycle tracking spans only one recursive
        // descent.
        return calculateValue(stack.m_41720_(), new HashSet<>());
    }

    public static double getStackValue(ItemStack stack) {
        // Per-unit value times m_41613_(). For example, 3.5 per unit with 16 gives 56.0.
        return getValue(stack) * stack.m_41613_();
    }

    public static void invalidateCache() {
        CACHE.clear();
    }

    /** Проходит по всем предметам реестра и заполняет кэш. Вызывать после загрузки рецептов. */
    public static void precalculateAll() {
        // Runs only after onRecipesUpdated(). Otherwise it returns without touching the cache.
        if (!recipesReady) {
            LOGGER.warn("precalculateAll() вызван до загрузки рецептов — пропускаем");
            return;
        }

        LOGGER.info("=== SignatureForge: начинаем прекалькуляцию ===");
        long start = System.currentTimeMillis();

        int total = 0;
        int fromRecipe = 0;
        int fromLeaf = 0;
        int errors = 0;

        // Сохраняет порядок обхода реестра
        Map<String, Double> allValues = new LinkedHashMap<>();

        // Each item gets its own visited set. The cache filled here is what later getValue() calls
        // read.
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            try {
                double cost = calculateValue(item, new HashSet<>());
                String key = registryKey(item);

                // Any item with a producing recipe counts as recipe-based, even if all its recipes
                // were rejected and leaf scoring supplied the cost.
                boolean hasRecipe = !getRecipesProducing(item).isEmpty();
                if (hasRecipe) fromRecipe++;
                else fromLeaf++;

                allValues.put(key, cost);
                total++;

                // Модовые предметы без рецепта с ценой около базовой
                String ns = key.split(":")[0];
                if (!ns.equals("minecraft") && cost < BASE_LEAF_COST + 1 && !hasRecipe) {
                    LOGGER.warn("  [?] {} = {} — модовый предмет без рецепта, цена может быть занижена", key, String.format("%.1f", cost));
                }
            } catch (Exception e) {
                // A failing item is logged and counted, and the loop continues. That item is left
                // out of both top-20 lists.
                LOGGER.error("  [ERR] Ошибка при расчёте {}: {}", registryKey(item), e.getMessage());
                errors++;
            }
        }

        long ms = System.currentTimeMillis() - start;

        // Вывод топ-20 самых дорогих и дешёвых
        LOGGER.info("--- Топ-20 самых дорогих предметов ---");
        allValues.entrySet().stream()
            .sorted(Map.Entry.<String, Double>comparingByValue().reversed())
            .limit(20)
            .forEach(e -> LOGGER.info("  {}  {}", String.format("%6.1f", e.getValue()), e.getKey()));

        LOGGER.info("--- Топ-20 самых дешёвых предметов ---");
        allValues.entrySet().stream()
            .filter(e -> e.getValue() > 0)
            .sorted(Map.Entry.comparingByValue())
            .limit(20)
            .forEach(e -> LOGGER.info("  {}  {}", String.format("%6.1f", e.getValue()), e.getKey()));

        LOGGER.info("=== Итог прекалькуляции ===");
        LOGGER.info("  Всего предметов : {}", total);
        LOGGER.info("  Из рецептов     : {}", fromRecipe);
        LOGGER.info("  Листовые        : {}", fromLeaf);
        LOGGER.info("  Ошибок          : {}", errors);
        LOGGER.info("  Время           : {} мс", ms);
        LOGGER.info("  Кэш заполнен    : {} записей", CACHE.size());
    }

    // ─── Core Algorithm ───────────────────────────────────────────────────────

    private static double calculateValue(Item item, Set<Item> visited) {
        String key = registryKey(item);

        // The cache is checked before the cycle test, so an item already priced never reports a
        // cycle.
        Double cached = CACHE.get(key);
        if (cached != null) return cached;
        // Cycle sentinel. evaluateRecipe rejects the whole recipe when any ingredient costs 999999
        // or more. This value is returned but not cached.
        if (visited.contains(item)) return 999999.0; // цикл в рецептах

        // Copied so sibling ingredients don't share one set, and only ancestors on the current
        // path count as a cycle. Two ingredients that both need the same sub-item are each priced
        // normally.
        Set<Item> branch = new HashSet<>(visited);
        branch.add(item);

        List<Recipe<?>> recipes = getRecipesProducing(item);

        double cost;
        if (recipes.isEmpty()) {
            cost = evaluateLeafItem(item);
        } else {
            // Double.MAX_VALUE means no usable recipe. evaluateRecipe returns it for recipes with
            // no counted ingredients and unreadable results, and the 999999 sentinel for cycles,
            // so such recipes never win the minimum.
            cost = Double.MAX_VALUE;
            for (Recipe<?> recipe : recipes) {
                double c = evaluateRecipe(recipe, item, branch);
                if (c < cost) cost = c;
            }
            // Below the top level, an item whose recipes all cycle back to an ancestor hands the
            // sentinel up uncached, so the ancestor drops that recipe instead of pricing from a leaf.
            if (cost == 999999.0 && !visited.isEmpty()) return cost;
            // Все рецепты нечитаемы — откатываемся на leaf как fallback
            if (cost >= 999999.0) {
                LOGGER.debug("  [FALLBACK] {} — все рецепты нечитаемы, используем leaf", key);
                cost = evaluateLeafItem(item);
            }
        }

        // Floor of 0.1, so no item is ever priced at zero or below. This covers, for example, a
        // cooking recipe whose XP bonus exceeds its marked-up inputs.
        cost = Math.max(cost, 0.1);
        CACHE.put(key, cost);
        return cost;
    }

    /**
     * Price of one output unit through this recipe, 999999 when an ingredient cycles back, or
     * Double.MAX_VALUE when the recipe can't be used otherwise.
     */
    private static double evaluateRecipe(Recipe<?> recipe, Item targetItem, Set<Item> visited) {
        RegistryAccess access = getRegistryAccess();
        // Without registry access the result can't be read, so the recipe is treated as unusable.
        if (access == null) return Double.MAX_VALUE;

        ItemStack result;
        try {
            result = recipe.m_8043_(access);
        } catch (Exception e) {
            return Double.MAX_VALUE;
        }

        // Clamped to 1 so an output count of 0 never divides by zero.
        int outputCount = Math.max(1, result.m_41613_());
        double ingredientSum = 0.0;
        int ingredientCount = 0;

        for (Ingredient ing : recipe.m_7527_()) {
            if (ing.m_43947_()) continue; // Ingredient.EMPTY — пропускаем

            double cheapest = resolveIngredientCost(ing, visited);
            // A cycle below any one ingredient disqualifies the whole recipe, not just that
            // ingredient.
            if (cheapest >= 999999.0) return 999999.0; // цикл

            ingredientSum += cheapest;
            ingredientCount++;
        }

        // A recipe whose ingredients were all skipped by m_43947_() has nothing to price from.
        if (ingredientCount == 0) return Double.MAX_VALUE;

        double xpBonus = recipe instanceof AbstractCookingRecipe cooking
            ? cooking.m_43750_() * XP_VALUE
            : 0.0;

        // Example: ingredients at 5.0 and 2.5 give 7.5 × 1.4 = 10.5, and an output of 4 gives
        // 2.625 per unit. A cooking recipe with XP 0.1 subtracts 0.05 before dividing.
        return Math.max((ingredientSum * CRAFT_MULTIPLIER - xpBonus) / outputCount, 0.1);
    }

    // ─── Листовые предметы (нет рецептов) ────────────────────────────────────

    private static double evaluateLeafItem(Item item) {
        // Order matters here. Rarity multiplies only the base, then additive bonuses follow, then
        // the 1.6 factor scales everything so far. Durability is added last, unscaled. Example: a
        // RARE item where m_41459_() is 1 and nothing else applies scores 5 × 8 × 1.6 = 64.
        double score = BASE_LEAF_COST;

        // Редкость — главный мультипликатор
        Rarity rarity = item.m_41460_(new ItemStack(item));
        score *= rarityMultiplier(rarity);

        // Инструменты, оружие, броня — по тиру материала
        score += toolTierScore(item);

        // Еда
        score += foodScore(item);

        // Топливо
        score += burnScore(item);

        // Теги Forge/MC (руды, самоцветы, слитки, сокровища)
        score += tagScore(item);

        // Предметы из модов (не minecraft namespace)
        score += namespaceBonus(item);

        // Нестакающиеся предметы дороже
        if (item.m_41459_() == 1) score *= 1.6;

        // Прочность как слабый бонус
        if (item.m_41465_()) {
            score += item.m_41462_() * 0.02;
        }

        // A leaf item never scores below BASE_LEAF_COST.
        return Math.max(score, BASE_LEAF_COST);
    }

    /**
     * Any other rarity, including null, maps to 1.0.
     */
    private static double rarityMultiplier(Rarity rarity) {
        if (rarity == Rarity.UNCOMMON) return 2.5;
        if (rarity == Rarity.RARE)    return 8.0;
        if (rarity == Rarity.EPIC)    return 20.0;
        return 1.0;
    }

    /** Очень важный блок: оценка инструментов и брони по реальным характеристикам материала. */
    private static double toolTierScore(Item item) {
        // TieredItem — покрывает все vanilla-инструменты и большинство модовых
        if (item instanceof TieredItem tiered) {
            // Tier values are summed with fixed weights and nothing caps the total, so a high tier
            // can outweigh the rarity multiplier.
            Tier tier = tiered.m_43314_();
            double s = 0;
            s += tier.m_6604_() * 15.0;
            s += tier.m_6609_() * 0.03;
            s += tier.m_6624_() * 2.0;
            s += tier.m_6631_() * 5.0;
            s += tier.m_6601_() * 1.5;
            return s;
        }

        // Броня: берём из ArmorMaterial
        if (item instanceof ArmorItem armor) {
            // Both lookups use this piece's m_266204_() value, so different pieces of one material
            // can score differently.
            ArmorMaterial mat = armor.m_40401_();
            double s = 0;
            s += mat.m_266425_(armor.m_266204_()) * 0.02;
            s += mat.m_7366_(armor.m_266204_()) * 8.0;
            s += mat.m_6646_() * 1.5;
            s += mat.m_6651_() * 10.0;  // toughness
            s += mat.m_6649_() * 50.0; // knockback resistance
            return s;
        }

        return 0.0;
    }

    private static double foodScore(Item item) {
        FoodProperties food = item.m_41473_();
        if (food == null) return 0.0;
        // Example: values 4 and 0.3 give 4 × 2 + 0.3 × 10 = 11.0, before the flag bonuses of 3 and
        // 8.
        double s = food.m_38744_() * 2.0 + food.m_38745_() * 10.0;
        if (food.m_38746_()) s += 3.0;
        if (food.m_38747_()) s += 8.0;
        return s;
    }

    private static double burnScore(Item item) {
        try {
            // The recipe type argument is null. Any exception counts as no fuel value. A burn time
            // of 1600 adds 8.0.
            int ticks = ForgeHooks.getBurnTime(new ItemStack(item), null);
            return ticks * 0.005;
        } catch (Exception e) {
            return 0.0;
        }
    }

    private static double tagScore(Item item) {
        // Tag bonuses stack, so an item in several tags collects each matching bonus.
        ItemStack s = new ItemStack(item);
        double bonus = 0;
        if (s.m_204117_(ItemTags.f_13182_))  bonus += 3.0;
        if (s.m_204117_(ItemTags.f_13168_)) bonus += 1.0;
        if (s.m_204117_(ItemTags.f_13166_))   bonus += 2.0;
        if (s.m_204117_(ItemTags.f_271388_))  bonus += 20.0;
        if (s.m_204117_(ItemTags.f_271360_)) bonus += 25.0;
        if (s.m_204117_(ItemTags.f_271207_)) bonus += 22.0;
        if (s.m_204117_(ItemTags.f_271138_)) bonus += 18.0;
        if (s.m_204117_(ItemTags.f_271298_))  bonus += 15.0;
        if (s.m_204117_(Tags.Items.ORES))    bonus += 20.0;  // any ore
        if (s.m_204117_(Tags.Items.INGOTS)) bonus += 15.0;  // any ingot
        if (s.m_204117_(Tags.Items.GEMS))    bonus += 30.0;  // any gem
        if (s.m_204117_(Tags.Items.DUSTS)) bonus += 10.0;  // any dust 
        if (s.m_204117_(Tags.Items.NUGGETS))  bonus += 2.0;   // any nugget 
        if (s.m_204117_(ItemTags.f_279581_))     bonus += 1.0;
        if (s.m_204117_(ItemTags.f_13156_))      bonus += 5.0;
        return bonus;
    }

    private static double namespaceBonus(Item item) {
        // Items whose key fell back to "unknown:unknown" get namespace "unknown" and so also
        // receive the bonus.
        String ns = registryKey(item).split(":")[0];
        return ns.equals("minecraft") ? 0.0 : 10.0;
    }

    // ─── Рецепты ─────────────────────────────────────────────────────────────

    private static List<Recipe<?>> getRecipesProducing(Item item) {
        // This fallback scans the live level's recipes on every call without caching, which is a
        // full pass per item.
        if (knownRecipes.isEmpty()) {
            // Рецепты ещё не загружены — берём их из текущего мира
            Level level = safeGetLevel();
            // With no level, every item counts as having no recipe and is priced as a leaf.
            if (level == null) return List.of();
            return level.m_7465_().m_44051_().stream()
                .filter(r -> safeMatchesItem(r, item))
                .distinct()
                .toList();
        }
        // distinct() drops repeated entries of one recipe so it isn't evaluated twice.
        return knownRecipes.stream()
            .filter(r -> safeMatchesItem(r, item))
            .distinct()
            .toList();
    }

    /**
     * Проверяет, производит ли рецепт данный предмет.
     * Ошибка при получении результата рецепта считается несовпадением.
     */
    private static boolean safeMatchesItem(Recipe<?> recipe, Item item) {
        try {
            RegistryAccess access = getRegistryAccess();
            if (access == null) return false;
            ItemStack res = recipe.m_8043_(access);
            return !res.m_41619_() && res.m_41720_() == item;
        } catch (Exception e) {
            return false;
        }
    }

    private static RegistryAccess getRegistryAccess() {
        try {
            Minecraft mc = Minecraft.m_91087_();
            // Both the client and its f_91073_ must be present. Otherwise recipe results can't be
            // read, and callers fall back to leaf pricing.
            if (mc == null || mc.f_91073_ == null) return null;
            return mc.f_91073_.m_9598_();
        } catch (Exception e) {
            return null;
        }
    }

    private static Level safeGetLevel() {
        try {
            Minecraft mc = Minecraft.m_91087_();
            return mc != null ? mc.f_91073_ : null;
        } catch (Exception e) {
            return null;
        }
    }



    /**
     * Unregistered items all map to "unknown:unknown" and therefore share a single cache entry.
     */
    private static String registryKey(Item item) {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(item);
        return key != null ? key.toString() : "unknown:unknown";
    }

    // ─── Breakdown API ───────────────────────────────────────────────────────────

    /** Одна строка материала в раскладке рецепта */
    public record IngredientLine(
        String itemId,       // registry id (с числом вариантов) или "(неразрешимый тег)"
        double cost
    ) {}

    /** Одна строка: что нужно скрафтить и сколько это стоит */
    public record CostBreakdown(
        String recipeType,       // тип рецепта
        int outputCount,
        double ingredientCost,   // сумма ингредиентов без наценки
        double totalCost,        // итоговая цена за 1 ед. после xp-бонуса
        List<IngredientLine> ingredients
    ) {}

    /** Одна строка листового фактора: описание + вклад в цену */
    public record LeafFactor(
        String name,   // "rarity ×2.5", "tool/armor tier", "fuel" и т.п.
        double value   // вклад в итоговый score (может быть 0 для мультипликаторов)
    ) {}

    /**
     * Возвращает список всех рецептов с разбивкой по ингредиентам.
     * Листовые предметы (нет рецепта) возвращают пустой список —
     * их цена рассчитывается через getLeafFactors().
     */
    public static List<CostBreakdown> getBreakdown(ItemStack stack) {
        if (stack.m_41619_()) return List.of();

        // Unlike evaluateRecipe, recipes with no counted ingredients still appear here, with a
        // total of 0.1.
        List<Recipe<?>> recipes = getRecipesProducing(stack.m_41720_());
        List<CostBreakdown> result = new ArrayList<>();

        for (Recipe<?> recipe : recipes) {
            RegistryAccess access = getRegistryAccess();
            if (access == null) continue;

            ItemStack out;
            try {
                out = recipe.m_8043_(access);
            } catch (Exception e) {
                continue;
            }

            int outputCount = Math.max(1, out.m_41613_());
            double ingredientSum = 0.0;
            List<IngredientLine> lines = new ArrayList<>();

            for (Ingredient ing : recipe.m_7527_()) {
                if (ing.m_43947_()) continue; // пустые слоты рецепта пропускаем

                // Метод 1 — стандартный
                ItemStack[] options;
                try { options = ing.m_43908_(); } catch (Exception e) { options = new ItemStack[0]; }

                // Метод 2 — через JSON ингредиента
                if (options.length == 0) {
                    options = resolveViaJson(ing);
                }

                if (options.length == 0) {
                    // An unresolvable ingredient counts as BASE_LEAF_COST, the same as in
                    // resolveIngredientCost.
                    lines.add(new IngredientLine("(неразрешимый тег)", BASE_LEAF_COST));
                    ingredientSum += BASE_LEAF_COST;
                    continue;
                }

                double cheapest = Double.MAX_VALUE;
                String cheapestId = "unknown";
                for (ItemStack opt : options) {
                    if (!opt.m_41619_()) {
                        // Each option gets a fresh visited set, so cycles are caught only within
                        // that option's own descent.
                        double v = calculateValue(opt.m_41720_(), new HashSet<>());
                        if (v < cheapest) {
                            cheapest = v;
                            cheapestId = registryKey(opt.m_41720_());
                        }
                    }
                }
                // Reached when every option is an m_41619_() stack. The id then stays "unknown".
                if (cheapest == Double.MAX_VALUE) cheapest = BASE_LEAF_COST;
                // Показываем сколько вариантов было перед выбором лучшего
                String displayId = options.length > 1
                    ? cheapestId + " (+" + (options.length - 1) + " вариантов)"
                    : cheapestId;
                lines.add(new IngredientLine(displayId, cheapest));
                ingredientSum += cheapest;
            }

            double xpBonus = recipe instanceof AbstractCookingRecipe cooking
                ? cooking.m_43750_() * XP_VALUE : 0.0;
            // Same formula and 0.1 floor as evaluateRecipe.
            double total = Math.max((ingredientSum * CRAFT_MULTIPLIER - xpBonus) / outputCount, 0.1);
            String typeName = recipe.m_6671_().toString();

            result.add(new CostBreakdown(typeName, outputCount, ingredientSum, total, lines));
        }

        // Cheapest recipe first.
        result.sort(Comparator.comparingDouble(CostBreakdown::totalCost));
        return result;
    }

    /**
     * Возвращает факторы для листового предмета (нет рецепта),
     * с теми же мультипликаторами что и в calculateValue/evaluateLeafItem.
     */
    public static List<LeafFactor> getLeafFactors(Item item) {
        // These factors are for display and need not sum to the leaf score. The 1.6 factor carries
        // 0, and the BASE_LEAF_COST floor is not shown.
        List<LeafFactor> factors = new ArrayList<>();
        double base = BASE_LEAF_COST;
        factors.add(new LeafFactor("base", base));

        // rarity — мультипликатор
        double rarity = rarityMultiplier(item.m_41460_(new ItemStack(item)));
        // Shown as the amount added over base. For example, RARE gives 5 × 8 − 5 = 35.
        if (rarity != 1.0) factors.add(new LeafFactor("rarity \u00d7" + rarity, base * rarity - base));

        double tool = toolTierScore(item);
        if (tool > 0) factors.add(new LeafFactor("tool/armor tier", tool));

        double food = foodScore(item);
        if (food > 0) factors.add(new LeafFactor("food", food));

        double burn = burnScore(item);
        if (burn > 0) factors.add(new LeafFactor("fuel", burn));

        double tag = tagScore(item);
        if (tag > 0) factors.add(new LeafFactor("tags", tag));

        double ns = namespaceBonus(item);
        if (ns > 0) factors.add(new LeafFactor("mod namespace bonus", ns));

        if (item.m_41459_() == 1)
            factors.add(new LeafFactor("non-stackable \u00d71.6", 0.0));

        if (item.m_41465_())
            factors.add(new LeafFactor("durability", item.m_41462_() * 0.02));

        return factors;
    }

    // ─── Ingredient resolver (двухуровневый) ─────────────────────────────────

    /**
     * Оценивает Ingredient по самому дешёвому варианту. Варианты ищутся двумя способами:
     *  1. m_43908_() — стандартный путь, работает для ванильных и большинства тегов
     *  2. resolveViaJson() — парсим JSON ингредиента, разбираем "tag" / "item"
     *
     * Если вариантов нет — возвращает базовую стоимость листа.
     */
    private static double resolveIngredientCost(Ingredient ing, Set<Item> visited) {
        ItemStack[] options;
        try { options = ing.m_43908_(); } catch (Exception e) { options = new ItemStack[0]; }
        if (options.length == 0) options = resolveViaJson(ing);
        if (options.length == 0) {
            LOGGER.debug("  [ING] Не удалось разрешить ингредиент: {}", ing);
            return BASE_LEAF_COST;
        }
        double cheapest = Double.MAX_VALUE;
        for (ItemStack opt : options) {
            if (opt.m_41619_()) continue;
            // The caller's branch set is passed on, so a path back to an ancestor yields the
            // 999999 sentinel.
            double v = calculateValue(opt.m_41720_(), visited);
            if (v < cheapest) cheapest = v;
        }
        // Every option was an m_41619_() stack, so this uses the same fallback as having no
        // options.
        return cheapest == Double.MAX_VALUE ? BASE_LEAF_COST : cheapest;
    }

    /**
     * Парсит JSON ингредиента и возвращает ItemStack[] всех возможных предметов.
     *
     * Поддерживаемые форматы:
     *  {"item": "minecraft:oak_log"}           — конкретный предмет
     *  {"tag": "minecraft:logs"}               — Forge/vanilla тег
     */
    private static ItemStack[] resolveViaJson(Ingredient ing) {
        try {
            JsonElement json = ing.m_43942_();
            // Only a single JSON object is read. Any other shape yields no options.
            if (json == null || !json.isJsonObject()) return new ItemStack[0];
            JsonObject obj = json.getAsJsonObject();

            if (obj.has("tag")) {
                // Тег — читаем напрямую из Tag Manager
                String tagId = obj.get("tag").getAsString();
                // A malformed id throws, is caught below, and gives no options.
                TagKey<Item> tagKey = TagKey.m_203882_(Registries.f_256913_, ResourceLocation.parse(tagId));
                List<ItemStack> items = new ArrayList<>();
                // An empty tag gives an empty array, and the caller then falls back to
                // BASE_LEAF_COST.
                ForgeRegistries.ITEMS.tags().getTag(tagKey)
                    .forEach(i -> items.add(new ItemStack(i)));
                return items.toArray(new ItemStack[0]);
            }

            if (obj.has("item")) {
                String itemId = obj.get("item").getAsString();
                Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(itemId));
                // A lookup returning Items.f_41852_ is treated like a missing item.
                if (item != null && item != Items.f_41852_)
                    return new ItemStack[]{ new ItemStack(item) };
            }

        } catch (Exception e) {
            LOGGER.debug("  [ING] resolveViaJson ошибка: {}", e.getMessage());
        }
        return new ItemStack[0];
    }
}
