/*
 * Example host: builds the layer chain as a game would and prints the cached layer's 64 x 32
 * rectangle of biome ids at x = -32, z = -16, one row a line, ids separated by spaces.
 * Arguments: SEED [WORLD_TYPE [FIXED_BIOME BIOME_SIZE RIVER_SIZE]].
 */
package unnamed;

public class BiomeMapExample {
	public static void main(String[] args) {
		if (args.length == 0) {
			System.err.println("usage: SEED [WORLD_TYPE [FIXED_BIOME BIOME_SIZE RIVER_SIZE]]");
			System.exit(2);
		}
		long seed = Long.parseLong(args[0]);
		WorldType worldType = args.length > 1 ? WorldType.valueOf(args[1]) : WorldType.DEFAULT;
		GenSettings settings = null;
		if (args.length > 4) {
			settings = new GenSettings();
			settings.fixedBiome = Integer.parseInt(args[2]);
			settings.biomeSize = Integer.parseInt(args[3]);
			settings.riverSize = Integer.parseInt(args[4]);
		}
		BiomeLayer[] layers = BiomeLayer.createLayers(seed, worldType, settings);
		int width = 64;
		int height = 32;
		int[] ids = layers[1].getInts(-32, -16, width, height);
		StringBuilder out = new StringBuilder();
		for (int zi = 0; zi < height; zi++) {
			for (int xi = 0; xi < width; xi++) {
				out.append(xi == 0 ? "" : " ").append(ids[xi + zi * width]);
			}
			out.append('\n');
		}
		System.out.print(out);
	}
}
