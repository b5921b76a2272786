/*
 * The kinds of world that createLayers and BiomeInitLayer tell apart: the normal world, the 1.1
 * world with its own biome list, and the flat world, which forces biomeSize to 6.
 */
package unnamed;

public enum WorldType {
	DEFAULT,
	DEFAULT_1_1,
	FLAT
}
