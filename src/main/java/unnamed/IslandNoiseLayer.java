/*
 * Root layer with no parent: each cell is land (1) with chance one in ten, else 0.
 */
package unnamed;

/**
 * Produces a sparse random noise field where roughly 1 in 10 cells are land.
 */
public class IslandNoiseLayer extends BiomeLayer {
	public IslandNoiseLayer(long baseSeed) {
		super(baseSeed);
	}

	@Override
	public int[] getInts(int x, int z, int width, int height) {
		int[] result = IntArrays.create(width * height);
		for (int zi = 0; zi < height; zi++) {
			for (int xi = 0; xi < width; xi++) {
				initPosition(x + xi, z + zi);
				result[xi + zi * width] = nextInt(10) == 0 ? 1 : 0;
			}
		}
		// Forces the world origin to land when it lies inside the rectangle. For example, x=-3,
		// z=-2 and width 8 set index 3+2*8=19.
		if (x > -width && x <= 0 && z > -height && z <= 0) {
			result[-x + -z * width] = 1;
		}
		return result;
	}
}
