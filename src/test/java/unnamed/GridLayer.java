/*
 * Test parent: answers each cell from a function of its position and counts the requests that
 * reach it.
 */
package unnamed;

import java.util.function.IntBinaryOperator;

class GridLayer extends BiomeLayer {
	private final IntBinaryOperator cell;
	int calls;

	GridLayer(IntBinaryOperator cell) {
		super(0);
		this.cell = cell;
	}

	@Override
	public int[] getInts(int x, int z, int width, int height) {
		calls++;
		int[] ids = new int[width * height];
		for (int zi = 0; zi < height; zi++) {
			for (int xi = 0; xi < width; xi++) {
				ids[xi + zi * width] = cell.applyAsInt(x + xi, z + zi);
			}
		}
		return ids;
	}

	/**
	 * Seeds layer with a fixed world seed and reads the rectangle.
	 */
	static int[] read(BiomeLayer layer, int x, int z, int width, int height) {
		layer.setWorldSeed(42);
		return layer.getInts(x, z, width, height);
	}
}
