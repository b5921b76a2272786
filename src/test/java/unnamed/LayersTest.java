/*
 * One grouped test a layer, each on a small grid that a test parent hands it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * Tests each layer on its own by stacking it on a GridLayer whose ids are a function of position,
 * so every expected id can be worked out by hand from the lambda. GridLayer.read seeds the layer
 * with 42 before reading. Layers that draw at random are checked against sets of allowed ids and
 * count ranges, and the others against exact arrays.
 */
class LayersTest {
	private static final int OCEAN = Biome.getId(Biomes.OCEAN);
	private static final int RIVER = Biome.getId(Biomes.RIVER);
	private static final int DESERT = Biome.getId(Biomes.DESERT);
	private static final int PLAINS = Biome.getId(Biomes.PLAINS);
	private static final int ICE_PLAINS = Biome.getId(Biomes.ICE_PLAINS);
	private static final int MOUNTAINS = Biome.getId(Biomes.MOUNTAINS);

	private static int[] row(BiomeLayer layer, int x, int width) {
		return GridLayer.read(layer, x, 0, width, 1);
	}

	@Test
	void zoomCopiesNorthWestAndDrawsTheRestFromItsOwnBlock() {
		// x * 1000 + z encodes a parent cell's position, so each zoomed id shows which parent cell
		// it came from.
		GridLayer parent = new GridLayer((x, z) -> x * 1000 + z);
		ZoomLayer zoom = new ZoomLayer(5, parent);
		int[] ids = GridLayer.read(zoom, -9, -7, 20, 18);
		int fromNeighbour = 0;
		for (int zi = 0; zi < 18; zi++) {
			for (int xi = 0; xi < 20; xi++) {
				int x = -9 + xi;
				int z = -7 + zi;
				// a is the block's parent cell: for example x = -9, z = -7 gives -5 and -4, so a =
				// -5004. With both coordinates odd, the cell may take a or its east, south or
				// south-east neighbour (+1000, +1, +1001).
				int a = (x >> 1) * 1000 + (z >> 1);
				int id = ids[xi + zi * 20];
				Set<Integer> allowed = (x & 1) == 0 ? ((z & 1) == 0 ? Set.of(a) : Set.of(a, a + 1))
						: (z & 1) == 0 ? Set.of(a, a + 1000) : Set.of(a, a + 1, a + 1000, a + 1001);
				assertTrue(allowed.contains(id), "cell " + x + "," + z);
				fromNeighbour += id != a ? 1 : 0;
			}
		}
		assertTrue(fromNeighbour > 50);
		// This rectangle is one cell larger on the west and north, so the first read must appear
		// inside it at column 1, row 1; a cell must not depend on where the request starts.
		int[] larger = GridLayer.read(zoom, -10, -8, 24, 22);
		for (int zi = 0; zi < 18; zi++) {
			assertArrayEquals(Arrays.copyOfRange(ids, zi * 20, zi * 20 + 20),
					Arrays.copyOfRange(larger, (zi + 1) * 24 + 1, (zi + 1) * 24 + 21));
		}
	}

	@Test
	void smoothTakesMatchingOppositeNeighbours() {
		assertEquals(0, row(new SmoothLayer(1, new GridLayer((x, z) -> x == 0 && z == 0 ? 9 : z)), 0, 1)[0]);
		assertEquals(0, row(new SmoothLayer(1, new GridLayer((x, z) -> x == 0 && z == 0 ? 9 : x)), 0, 1)[0]);
		// At (1, 0) the neighbours are 0, 14, -93 and 107; no pair agrees, so the centre value 7
		// is kept.
		assertEquals(7, row(new SmoothLayer(1, new GridLayer((x, z) -> x * 7 + z * 100)), 1, 1)[0]);
		// On a checkerboard all four neighbours hold the opposite of the centre, so both pairs
		// agree on one value and either pick flips the cell.
		int[] flipped = row(new SmoothLayer(1, new GridLayer((x, z) -> (x + z) & 1)), -4, 8);
		assertArrayEquals(new int[] { 1, 0, 1, 0, 1, 0, 1, 0 }, flipped);
	}

	@Test
	void thinDropsSomeEnclosedLandOnly() {
		int[] ids = GridLayer.read(new ThinLayer(2, new GridLayer((x, z) -> (x & 1) == 0 && (z & 1) == 0 ? 1 : 0)), -20,
				-20, 40, 40);
		// Land lies only on even x and z, so each of the 400 land cells is enclosed by water and
		// faces a drop at one half; the range 100 to 300 brackets the expected 200.
		long kept = Arrays.stream(ids).filter(id -> id == 1).count();
		assertTrue(kept > 100 && kept < 300, "kept " + kept);
		int[] land = GridLayer.read(new ThinLayer(2, new GridLayer((x, z) -> x == 0 ? 0 : 1)), -20, -20, 40, 40);
		assertTrue(Arrays.stream(land).allMatch(id -> id == 1 || id == 0));
		// Only column x = 0 is water, so no land cell is enclosed and all 40 * 39 land cells
		// survive.
		assertEquals(40 * 39, Arrays.stream(land).filter(id -> id == 1).count());
	}

	@Test
	void climateZonesSpreadCodesOverLand() {
		GridLayer parent = new GridLayer((x, z) -> Math.floorMod(x, 4));
		int[] coolWarm = GridLayer.read(new ClimateZoneLayer(2, parent, ClimateZoneLayer.ClimateZone.COOL_WARM), 0, 0, 40, 40);
		int[] heatIce = GridLayer.read(new ClimateZoneLayer(2, parent, ClimateZoneLayer.ClimateZone.HEAT_ICE), 0, 0, 40, 40);
		int[] special = GridLayer.read(new ClimateZoneLayer(3, parent, ClimateZoneLayer.ClimateZone.SPECIAL), 0, 0, 40, 40);
		Set<Integer> coolWarmSeen = new HashSet<>();
		Set<Integer> heatIceSeen = new HashSet<>();
		int variants = 0;
		for (int i = 0; i < coolWarm.length; i++) {
			// The width of 40 is a multiple of 4 and x starts at 0, so i % 4 is the parent code of
			// cell i.
			int code = i % 4;
			assertTrue(code == 0 ? coolWarm[i] == 0 : coolWarm[i] == 2 || coolWarm[i] == 3);
			coolWarmSeen.add(coolWarm[i]);
			Set<Integer> allowed = code == 3 ? Set.of(3, 1) : code == 2 ? Set.of(2, 4) : Set.of(code);
			assertTrue(allowed.contains(heatIce[i]));
			heatIceSeen.add(heatIce[i]);
			// Masking with 0xFF must give back the parent code, and water must get no variant
			// bits.
			assertEquals(code, special[i] & 0xFF);
			assertTrue(code != 0 || special[i] == 0);
			variants += special[i] > 0xFF ? 1 : 0;
		}
		assertEquals(Set.of(0, 2, 3), coolWarmSeen);
		assertEquals(Set.of(0, 1, 2, 3, 4), heatIceSeen);
		assertTrue(variants > 0 && variants < 200);
	}

	@Test
	void climateKeepsHeatAndIceApartAndKeepsVariantBits() {
		// 0x301 with bits 8 to 11 cleared is 1 (heat), with ice (4) to the east, so it becomes
		// 0x300 | 3.
		assertEquals(0x303, row(new ClimateLayer(5, new GridLayer((x, z) -> x == 0 && z == 0 ? 0x301 : x == 1 ? 4 : 1)), 0, 1)[0]);
		// 0x504 is ice with heat to the west, which gives 0x500 | 2.
		assertEquals(0x502, row(new ClimateLayer(5, new GridLayer((x, z) -> x == 0 && z == 0 ? 0x504 : x == -1 ? 0x301 : 4)), 0, 1)[0]);
		assertEquals(1, row(new ClimateLayer(5, new GridLayer((x, z) -> x == 0 && z == 0 ? 1 : 3)), 0, 1)[0]);
	}

	@Test
	void mushroomIslandsAppearOnlyInOpenWater() {
		int[] ids = GridLayer.read(new MushroomLayer(4, new GridLayer((x, z) -> Math.floorMod(x, 50) == 0 ? 1 : 0)), -50,
				-50, 100, 100);
		int islands = 0;
		for (int i = 0; i < ids.length; i++) {
			int x = Math.floorMod(i % 100, 50);
			// Columns 1 and 49 of each 50 touch the land column, so only columns 2 to 48 may hold
			// mushroom fields; every other cell must equal the parent.
			assertTrue(ids[i] == (x == 0 ? 1 : 0) || x > 1 && x < 49 && ids[i] == Biome.getId(Biomes.MUSHROOM_FIELDS));
			islands += ids[i] > 1 ? 1 : 0;
		}
		// 94 eligible columns of 100 cells, at one in a hundred, expect about 94 islands.
		assertTrue(islands > 20 && islands < 200, "islands " + islands);
	}

	@Test
	void addFillsHolesAndKeepsRiverValues() {
		assertEquals(RIVER, row(new AddLayer(1000, new GridLayer((x, z) -> x == 0 && z == 0 ? -1 : RIVER)), 0, 1)[0]);
		assertEquals(-1, row(new AddLayer(1000, new GridLayer((x, z) -> x == 0 && z == 0 ? RIVER : -1)), 0, 1)[0]);
		assertEquals(5, row(new AddLayer(1000, new GridLayer((x, z) -> x == 0 && z == 0 ? 5 : x == 1 ? 6 : 7)), 0, 1)[0]);
	}

	@Test
	void iceFreezesOceanBesideIcyBiomes() {
		GridLayer parent = new GridLayer((x, z) -> x == 0 ? ICE_PLAINS : x == 5 ? DESERT : OCEAN);
		int frozen = Biome.getId(Biomes.FROZEN_OCEAN);
		// The parent varies with x only, so east and west decide: cells -1 and 1 touch ICE_PLAINS,
		// and cell 4 touches only ocean and DESERT, so it stays ocean.
		assertArrayEquals(new int[] { frozen, ICE_PLAINS, frozen, OCEAN, OCEAN, OCEAN, DESERT },
				row(new IceLayer(1000, parent), -1, 7));
	}

	@Test
	void cacheAnswersARepeatWithoutTheParentAndHandsOutCopies() {
		GridLayer parent = new GridLayer((x, z) -> x * 100 + z);
		CacheLayer cache = new CacheLayer(10, parent);
		int[] first = GridLayer.read(cache, -3, -2, 5, 4);
		assertArrayEquals(parent.getInts(-3, -2, 5, 4), first);
		first[0] = 99;
		parent.calls = 0;
		// -3 * 100 - 2 = -302, so changing first did not change the cache's kept array, and the
		// repeat made no parent call.
		assertEquals(-302, cache.getInts(-3, -2, 5, 4)[0]);
		assertEquals(0, parent.calls);
		cache.getInts(-3, -2, 5, 3);
		cache.setWorldSeed(42);
		cache.getInts(-3, -2, 5, 3);
		// A new height, and then a new world seed, each force one parent call.
		assertEquals(2, parent.calls);
	}

	@Test
	void riverMixKeepsOceanFreezesRiversAndKeepsTheBiomeOffRivers() {
		int deep = Biome.getId(Biomes.DEEP_OCEAN);
		// Both lambdas index by x from 0, so only cells 0 to 4 of either parent can be read. The
		// test expects ocean to stay under a river, a river over ICE_PLAINS to freeze, and desert
		// to show where the river value is -1.
		GridLayer biomes = new GridLayer((x, z) -> new int[] { OCEAN, deep, ICE_PLAINS, DESERT, DESERT }[x]);
		GridLayer rivers = new GridLayer((x, z) -> x < 4 ? RIVER : -1);
		assertArrayEquals(new int[] { OCEAN, deep, Biome.getId(Biomes.FROZEN_RIVER), RIVER, DESERT },
				row(new RiverMixLayer(100, biomes, rivers), 0, 5));
	}

	@Test
	void biomeEdgeParts() {
		int[] line = { PLAINS, DESERT, ICE_PLAINS, PLAINS, MOUNTAINS, DESERT, PLAINS, MOUNTAINS, PLAINS };
		GridLayer parent = new GridLayer((x, z) -> line[x + 2]);
		// Reading x = -1 to 5 centres on line[1] to line[7]. The expected row turns desert beside
		// ice plains into MOUNTAIN_EDGE and mountains with a desert neighbour into
		// GRAVELLY_MOUNTAINS, while mountains between plains stay as they are.
		assertArrayEquals(new int[] { Biome.getId(Biomes.MOUNTAIN_EDGE), ICE_PLAINS, PLAINS,
				Biome.getId(Biomes.GRAVELLY_MOUNTAINS), DESERT, PLAINS, MOUNTAINS }, row(new BiomeEdgeLayer(1000, parent), -1, 7));
	}
}
