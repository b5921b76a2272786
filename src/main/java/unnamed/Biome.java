/*
 * A biome with an id from 0 to 255, a category, a temperature and an optional mutated form. Each
 * biome registers itself under its id when it is made; the constants live in Biomes.
 */
package unnamed;

public class Biome {
	private static final Biome[] REGISTRY = new Biome[256];

	static {
		// Reading a constant loads Biomes, so a lookup sees every biome whichever class is used
		// first. When Biomes is the one loading, this read returns at once.
		Biome ocean = Biomes.OCEAN;
	}

	private final int id;
	private final Category category;
	private final TempCategory tempCategory;
	private final Biome mutated;
	private boolean special;

	public Biome(int id, Category category, TempCategory tempCategory, Biome mutated) {
		this.id = id;
		this.category = category;
		this.tempCategory = tempCategory;
		this.mutated = mutated;
		if (mutated != null) {
			mutated.special = true;
		}
		REGISTRY[id] = this;
	}

	/**
	 * Returns the biome registered under id, or null for any other int, negative or over 255
	 * included.
	 */
	public static Biome getBiomeById(int id) {
		return id >= 0 && id < REGISTRY.length ? REGISTRY[id] : null;
	}

	public static Biome getBiome(int id) {
		return getBiomeById(id);
	}

	/**
	 * Returns -1 for null, which no registered biome has.
	 */
	public static int getId(Biome biome) {
		return biome == null ? -1 : biome.id;
	}

	public static Biome getMutated(Biome biome) {
		return biome == null ? null : biome.mutated;
	}

	/**
	 * True for a biome that is the mutated form of another.
	 */
	public boolean isSpecial() {
		return special;
	}

	public Category getCategory() {
		return category;
	}

	public TempCategory getTempCategory() {
		return tempCategory;
	}

	public enum Category {
		OCEAN, PLAINS, DESERT, FOREST, TAIGA, JUNGLE, ICY, MOUNTAINS, SWAMP, SAVANNA, BEACH, MUSHROOM, RIVER
	}

	public enum TempCategory {
		OCEAN, COLD, MEDIUM, WARM
	}
}
