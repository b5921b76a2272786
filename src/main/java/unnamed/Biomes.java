/*
 * The biome constants, each under a fixed id. OCEAN is 0, the trunk's water value, and the ocean
 * ids and MUSHROOM_FIELDS lie outside 1 to 4, the climate codes that BiomeInitLayer reads. A
 * mutated form is declared before the biome that names it.
 */
package unnamed;

import unnamed.Biome.Category;
import unnamed.Biome.TempCategory;

/**
 * Builds each biome once, as a static field, and each constructor call stores it in Biome's
 * registry at its id, so a lookup by id only succeeds after this class has run. The calls here
 * take ids 0 to 34, one biome each, and leave 35 to 255 empty. Java runs these initializers top to
 * bottom, so a mutated form must already be set when its base biome passes it. Field order need
 * not follow the ids, because the registry is indexed by id.
 */
public class Biomes {
	public static final Biome OCEAN = new Biome(0, Category.OCEAN, TempCategory.OCEAN, null);
	/**
	 * Built before PLAINS so that PLAINS passes a real biome rather than a field that is still
	 * null; Biome's constructor then sets this biome's special flag, which BiomeTest checks.
	 */
	public static final Biome SUNFLOWER_PLAINS = new Biome(2, Category.PLAINS, TempCategory.MEDIUM, null);
	public static final Biome PLAINS = new Biome(1, Category.PLAINS, TempCategory.MEDIUM, SUNFLOWER_PLAINS);
	public static final Biome DESERT = new Biome(3, Category.DESERT, TempCategory.WARM, null);
	public static final Biome DESERT_HILLS = new Biome(4, Category.DESERT, TempCategory.WARM, null);
	public static final Biome FLOWER_FOREST = new Biome(6, Category.FOREST, TempCategory.MEDIUM, null);
	public static final Biome FOREST = new Biome(5, Category.FOREST, TempCategory.MEDIUM, FLOWER_FOREST);
	public static final Biome WOODED_HILLS = new Biome(7, Category.FOREST, TempCategory.MEDIUM, null);
	public static final Biome BIRCH_FOREST = new Biome(8, Category.FOREST, TempCategory.MEDIUM, null);
	public static final Biome ROOFED_FOREST = new Biome(9, Category.FOREST, TempCategory.MEDIUM, null);
	/**
	 * A second name for ROOFED_FOREST: no new biome is built, so id 9 is registered once and the
	 * two fields hold the same object.
	 */
	public static final Biome DARK_FOREST = ROOFED_FOREST;
	public static final Biome TAIGA = new Biome(10, Category.TAIGA, TempCategory.COLD, null);
	public static final Biome TAIGA_HILLS = new Biome(11, Category.TAIGA, TempCategory.COLD, null);
	public static final Biome SNOWY_TAIGA = new Biome(12, Category.TAIGA, TempCategory.COLD, null);
	public static final Biome SNOWY_TAIGA_HILLS = new Biome(13, Category.TAIGA, TempCategory.COLD, null);
	public static final Biome JUNGLE = new Biome(14, Category.JUNGLE, TempCategory.WARM, null);
	public static final Biome JUNGLE_HILLS = new Biome(15, Category.JUNGLE, TempCategory.WARM, null);
	/**
	 * Id 17 precedes ICE_PLAINS at 16 for the same reason as SUNFLOWER_PLAINS; the registry slot
	 * depends only on the id.
	 */
	public static final Biome ICE_PLAINS_SPIKES = new Biome(17, Category.ICY, TempCategory.COLD, null);
	/**
	 * The four ICY biomes from here down are the ones whose ocean neighbours IceLayer turns into
	 * FROZEN_OCEAN.
	 */
	public static final Biome ICE_PLAINS = new Biome(16, Category.ICY, TempCategory.COLD, ICE_PLAINS_SPIKES);
	public static final Biome ICE_MOUNTAINS = new Biome(18, Category.ICY, TempCategory.COLD, null);
	public static final Biome ICE_MOUNTAINS_HILLS = new Biome(19, Category.ICY, TempCategory.COLD, null);
	/**
	 * Likewise built ahead of MOUNTAINS, which leaves id 21 for MOUNTAIN_EDGE below.
	 */
	public static final Biome GRAVELLY_MOUNTAINS = new Biome(22, Category.MOUNTAINS, TempCategory.COLD, null);
	public static final Biome MOUNTAINS = new Biome(20, Category.MOUNTAINS, TempCategory.COLD, GRAVELLY_MOUNTAINS);
	public static final Biome MOUNTAIN_EDGE = new Biome(21, Category.MOUNTAINS, TempCategory.COLD, null);
	public static final Biome SWAMP = new Biome(23, Category.SWAMP, TempCategory.MEDIUM, null);
	public static final Biome SWAMP_HILLS = new Biome(24, Category.SWAMP, TempCategory.MEDIUM, null);
	public static final Biome SAVANNA = new Biome(25, Category.SAVANNA, TempCategory.WARM, null);
	public static final Biome SAVANNA_PLATEAU = new Biome(26, Category.SAVANNA, TempCategory.WARM, null);
	public static final Biome BEACH = new Biome(27, Category.BEACH, TempCategory.MEDIUM, null);
	public static final Biome SNOWY_BEACH = new Biome(28, Category.BEACH, TempCategory.COLD, null);
	/**
	 * MushroomLayer writes this id into water cells that are enclosed by water.
	 */
	public static final Biome MUSHROOM_FIELDS = new Biome(29, Category.MUSHROOM, TempCategory.MEDIUM, null);
	public static final Biome MUSHROOM_FIELD_SHORE = new Biome(30, Category.MUSHROOM, TempCategory.MEDIUM, null);
	public static final Biome RIVER = new Biome(31, Category.RIVER, TempCategory.MEDIUM, null);
	public static final Biome FROZEN_RIVER = new Biome(32, Category.RIVER, TempCategory.COLD, null);
	public static final Biome DEEP_OCEAN = new Biome(33, Category.OCEAN, TempCategory.OCEAN, null);
	/**
	 * IceLayer writes this id, the last one in use at 34, for ocean beside icy land.
	 */
	public static final Biome FROZEN_OCEAN = new Biome(34, Category.OCEAN, TempCategory.OCEAN, null);
}
