/*
 * Parts climates that may not touch, reading a one-cell border and comparing codes with bits 8 to
 * 11 cleared: heat beside cool or ice becomes warm, ice beside heat or warm becomes cool. A changed
 * cell keeps its own variant bits, and no random draws are used.
 */
package unnamed;

/**
 * Puts a mild climate between heat and ice.
 */
public class ClimateLayer extends BiomeLayer {
	public ClimateLayer(long baseSeed, BiomeLayer parent) {
		super(baseSeed);
		this.parent = parent;
	}

	@Override
	public int[] getInts(int x, int z, int width, int height) {
		int parentWidth = width + 2;
		int[] ids = parent.getInts(x - 1, z - 1, parentWidth, height + 2);
		int[] result = IntArrays.create(width * height);
		for (int zi = 0; zi < height; zi++) {
			for (int xi = 0; xi < width; xi++) {
				int center = ids[(xi + 1) + (zi + 1) * parentWidth];
				int[] neighbours = { ids[(xi + 0) + (zi + 1) * parentWidth], ids[(xi + 2) + (zi + 1) * parentWidth],
						ids[(xi + 1) + (zi + 0) * parentWidth], ids[(xi + 1) + (zi + 2) * parentWidth] };
				int code = center & -3841;
				boolean cold = false;
				boolean hot = false;
				for (int neighbour : neighbours) {
					int neighbourCode = neighbour & -3841;
					cold |= neighbourCode == 2 || neighbourCode == 4;
					hot |= neighbourCode == 1 || neighbourCode == 3;
				}
				if (code == 1 && cold) {
					result[xi + zi * width] = (center & 3840) | 3;
				} else if (code == 4 && hot) {
					result[xi + zi * width] = (center & 3840) | 2;
				} else {
					result[xi + zi * width] = center;
				}
			}
		}
		return result;
	}
}
