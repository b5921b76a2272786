/*
 * Generation settings read by createLayers and BiomeInitLayer. A fixedBiome of 0 or more fills
 * every cell with that id; -1 leaves the biomes to the layers.
 */
package unnamed;

public class GenSettings {
	public int fixedBiome = -1;
	public int biomeSize = 4;
	public int riverSize = 4;

	public GenSettings() {
	}
}
