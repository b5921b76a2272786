/*
 * The biome rules that the layers rest on: compatibility, mutated forms and registry lookups.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.net.URLClassLoader;

import org.junit.jupiter.api.Test;

/**
 * Checks the biome rules through their public static methods, one fixed pair of ids or one lookup
 * at a time, and then loads Biome in a fresh class loader to show that the registry fills itself.
 */
class BiomeTest {
	private static int id(Biome biome) {
		return Biome.getId(biome);
	}

	@Test
	void rulesAndLookups() throws Exception {
		assertTrue(BiomeLayer.areBiomesCompatible(id(Biomes.BEACH), id(Biomes.SNOWY_BEACH)));
		assertTrue(BiomeLayer.areBiomesCompatible(id(Biomes.SNOWY_BEACH), id(Biomes.BEACH)));
		assertFalse(BiomeLayer.areBiomesCompatible(id(Biomes.BEACH), id(Biomes.PLAINS)));
		assertFalse(BiomeLayer.areBiomesCompatible(id(Biomes.PLAINS), id(Biomes.BEACH)));
		assertTrue(BiomeLayer.areBiomesCompatible(id(Biomes.FOREST), id(Biomes.BIRCH_FOREST)));
		assertFalse(BiomeLayer.areBiomesCompatible(id(Biomes.FOREST), id(Biomes.TAIGA)));
		// 200 has no registered biome, and -1 is what getId returns for null; the test expects
		// neither to count as compatible with a real biome.
		assertFalse(BiomeLayer.areBiomesCompatible(200, id(Biomes.PLAINS)));
		assertFalse(BiomeLayer.areBiomesCompatible(id(Biomes.PLAINS), -1));

		assertEquals(Biomes.SUNFLOWER_PLAINS, Biome.getMutated(Biomes.PLAINS));
		assertNull(Biome.getMutated(Biomes.DESERT));
		assertTrue(Biomes.SUNFLOWER_PLAINS.isSpecial());
		// PLAINS keeps special false because no biome names it as its mutated form.
		assertFalse(Biomes.PLAINS.isSpecial());

		assertNull(Biome.getBiomeById(-1));
		assertNull(Biome.getBiomeById(200));
		assertNull(Biome.getBiome(256));

		// A lookup made before anything names Biomes still finds the biome.
		URL classes = Biome.class.getProtectionDomain().getCodeSource().getLocation();
		// With a null parent the loader does not delegate to the one that loaded this test, so
		// Biome is loaded again from the same location and the reflected call is the first use of
		// that copy; id 16 is ICE_PLAINS.
		try (URLClassLoader loader = new URLClassLoader(new URL[] { classes }, null)) {
			Object iced = loader.loadClass("unnamed.Biome").getMethod("getBiomeById", int.class).invoke(null, 16);
			assertNotNull(iced);
		}
	}
}
