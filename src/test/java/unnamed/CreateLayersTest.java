/*
 * One test for each use of the chain, each through BiomeLayer.createLayers as a game joins it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * Builds the chain through createLayers with seed 42 and checks the ids it yields: each one is
 * registered, the map is varied and repeatable, a cell does not depend on the rectangle asked for,
 * and the cache, the settings and each world type change the map as expected. Most checks compare
 * two whole maps or their statistics rather than fixed ids.
 */
class CreateLayersTest {
	private static final long SEED = 42;

	private static int[] map(long seed, WorldType worldType, GenSettings settings) {
		// Reads index 0 over a 192 x 128 rectangle centred on the origin; changes below assumes
		// this width of 192.
		return BiomeLayer.createLayers(seed, worldType, settings)[0].getInts(-96, -64, 192, 128);
	}

	private static GenSettings settings(int fixedBiome, int biomeSize, int riverSize) {
		GenSettings settings = new GenSettings();
		settings.fixedBiome = fixedBiome;
		settings.biomeSize = biomeSize;
		settings.riverSize = riverSize;
		return settings;
	}

	private static Set<Biome> biomes(int[] ids) {
		Set<Biome> biomes = new HashSet<>();
		for (int id : ids) {
			Biome biome = Biome.getBiomeById(id);
			// Fails on any id with no registered biome, so every test that collects biomes also
			// checks that the chain emits only known ids.
			assertNotNull(biome, "id " + id);
			biomes.add(biome);
		}
		return biomes;
	}

	@Test
	void normalWorldIsVariedAndRepeatable() {
		int[] large = BiomeLayer.createLayers(SEED, WorldType.DEFAULT, null)[0].getInts(-1024, -1024, 2048, 2048);
		Set<Biome> seen = biomes(large);
		assertTrue(seen.contains(Biomes.OCEAN) && seen.contains(Biomes.RIVER));
		List<List<Biome>> climates = List.of(List.of(Biomes.DESERT, Biomes.SAVANNA),
				List.of(Biomes.TAIGA, Biomes.BIRCH_FOREST, Biomes.ROOFED_FOREST), List.of(Biomes.JUNGLE),
				List.of(Biomes.ICE_PLAINS, Biomes.ICE_MOUNTAINS));
		assertTrue(climates.stream().filter(climate -> climate.stream().anyMatch(seen::contains)).count() >= 3, "" + seen);

		int[] ids = map(SEED, WorldType.DEFAULT, null);
		assertArrayEquals(ids, map(SEED, WorldType.DEFAULT, null));
		int[] sub = BiomeLayer.createLayers(SEED, WorldType.DEFAULT, null)[0].getInts(-33, -17, 64, 64);
		for (int zi = 0; zi < 64; zi++) {
			// sub starts at x = -33, z = -17, which in the map's frame is column -33 + 96 = 63 and
			// row -17 + 64 = 47, so row zi of sub must equal the 64 ids from row zi + 47, column
			// 63.
			int from = (zi + 47) * 192 + 63;
			assertArrayEquals(Arrays.copyOfRange(ids, from, from + 64), Arrays.copyOfRange(sub, zi * 64, zi * 64 + 64));
		}
		// A seed one higher must change at least one id.
		assertFalse(Arrays.equals(ids, map(SEED + 1, WorldType.DEFAULT, null)));
	}

	@Test
	void cachedLayerGivesTheSameIds() {
		BiomeLayer[] layers = BiomeLayer.createLayers(SEED, WorldType.DEFAULT, null);
		int[] direct = layers[0].getInts(-40, -40, 80, 80);
		assertArrayEquals(direct, layers[1].getInts(-40, -40, 80, 80));
		assertArrayEquals(direct, layers[1].getInts(-40, -40, 80, 80));
	}

	@Test
	void fixedBiomeFillsTheMap() {
		Set<Biome> seen = biomes(map(SEED, WorldType.DEFAULT, settings(Biome.getId(Biomes.DESERT), 4, 4)));
		assertTrue(Set.of(Biomes.DESERT, Biomes.DESERT_HILLS, Biomes.RIVER).containsAll(seen), "" + seen);
		assertTrue(seen.contains(Biomes.DESERT));
	}

	@Test
	void biomeAndRiverSizesScaleTheMap() {
		int[] base = map(SEED, WorldType.DEFAULT, settings(-1, 4, 4));
		// A larger biomeSize must leave fewer boundaries, and a larger riverSize fewer river
		// cells.
		assertTrue(changes(map(SEED, WorldType.DEFAULT, settings(-1, 6, 4))) < changes(base));
		int river = Biome.getId(Biomes.RIVER);
		assertTrue(count(map(SEED, WorldType.DEFAULT, settings(-1, 4, 6)), river) < count(base, river));
	}

	private static int changes(int[] ids) {
		int changes = 0;
		for (int i = 1; i < ids.length; i++) {
			// When i % 192 is 0, i is the first cell of a row, and the cell before it in the array
			// is the previous row's last cell, so that pair is skipped; the result counts
			// west-east boundaries.
			changes += i % 192 != 0 && ids[i] != ids[i - 1] ? 1 : 0;
		}
		return changes;
	}

	private static long count(int[] ids, int id) {
		return Arrays.stream(ids).filter(value -> value == id).count();
	}

	@Test
	void oldWorldIgnoresFixedBiomeAndHasNoSavanna() {
		Set<Biome> seen = biomes(BiomeLayer.createLayers(SEED, WorldType.DEFAULT_1_1, settings(Biome.getId(Biomes.DESERT),
				4, 4))[0].getInts(-1024, -1024, 2048, 2048));
		// With fixedBiome set to desert, more than five biomes must still appear, so this world
		// type is expected to ignore the setting.
		assertTrue(seen.size() > 5, "" + seen);
		assertFalse(seen.contains(Biomes.SAVANNA) || seen.contains(Biomes.SAVANNA_PLATEAU));
	}

	@Test
	void flatWorldUsesBiomeSizeSix() {
		// FLAT with biomeSize 2 must equal DEFAULT with 6, because FLAT forces 6 whatever the
		// settings say.
		assertArrayEquals(map(SEED, WorldType.DEFAULT, settings(-1, 6, 3)), map(SEED, WorldType.FLAT, settings(-1, 2, 3)));
	}
}
