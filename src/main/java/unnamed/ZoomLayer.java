/*
 * Doubles the resolution: parent cell (px, pz) becomes the 2x2 block at (2px, 2pz). The block's
 * north-west cell copies the parent cell, the north-east and south-west cells pick between it and
 * its east or south neighbour, and the south-east cell takes the majority of all four. Every block
 * that the rectangle touches is drawn whole and then cropped, so a cell depends only on the seed
 * and its position.
 */
package unnamed;

/**
 * Zooms the parent grid in by a factor of two.
 */
public class ZoomLayer extends BiomeLayer {
	public ZoomLayer(long baseSeed, BiomeLayer parent) {
		super(baseSeed);
		this.parent = parent;
	}

	/**
	 * Stacks count zooms seeded baseSeed, baseSeed + 1 and so on; with 0 it returns parent itself.
	 */
	public static BiomeLayer zoomRepeated(long baseSeed, BiomeLayer parent, int count) {
		BiomeLayer layer = parent;
		for (int i = 0; i < count; i++) {
			layer = new ZoomLayer(baseSeed + i, layer);
		}
		return layer;
	}

	@Override
	public int[] getInts(int x, int z, int width, int height) {
		// The shifts round down, also for negative coordinates, and one more parent cell on the
		// east and south gives the last blocks their neighbours.
		int parentX = x >> 1;
		int parentZ = z >> 1;
		int parentWidth = ((x + width - 1) >> 1) - parentX + 2;
		int parentHeight = ((z + height - 1) >> 1) - parentZ + 2;
		int[] ids = parent.getInts(parentX, parentZ, parentWidth, parentHeight);
		int zoomWidth = (parentWidth - 1) * 2;
		int[] zoomed = IntArrays.create(zoomWidth * (parentHeight - 1) * 2);
		for (int pz = 0; pz < parentHeight - 1; pz++) {
			for (int px = 0; px < parentWidth - 1; px++) {
				int a = ids[px + pz * parentWidth];
				int b = ids[(px + 1) + pz * parentWidth];
				int c = ids[px + (pz + 1) * parentWidth];
				int d = ids[(px + 1) + (pz + 1) * parentWidth];
				initPosition((long) (parentX + px) * 2, (long) (parentZ + pz) * 2);
				int index = px * 2 + pz * 2 * zoomWidth;
				zoomed[index] = a;
				zoomed[index + 1] = pick(a, b);
				zoomed[index + zoomWidth] = pick(a, c);
				zoomed[index + zoomWidth + 1] = chooseMajority(a, b, c, d);
			}
		}
		int[] result = IntArrays.create(width * height);
		for (int zi = 0; zi < height; zi++) {
			System.arraycopy(zoomed, (zi + (z & 1)) * zoomWidth + (x & 1), result, zi * width, width);
		}
		return result;
	}
}
