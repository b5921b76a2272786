/*
 * Returns what its parent returns, keeping the last rectangle's result: a repeat of that
 * rectangle is answered without asking the parent. Callers always get a copy, and a new world
 * seed clears what is kept.
 */
package unnamed;

/**
 * Caches the last rectangle of its parent.
 */
public class CacheLayer extends BiomeLayer {
	private int lastX;
	private int lastZ;
	private int lastWidth;
	private int lastHeight;
	private int[] lastIds;

	public CacheLayer(long baseSeed, BiomeLayer parent) {
		super(baseSeed);
		this.parent = parent;
	}

	@Override
	public void setWorldSeed(long seed) {
		lastIds = null;
		super.setWorldSeed(seed);
	}

	@Override
	public int[] getInts(int x, int z, int width, int height) {
		if (lastIds == null || x != lastX || z != lastZ || width != lastWidth || height != lastHeight) {
			lastIds = parent.getInts(x, z, width, height);
			lastX = x;
			lastZ = z;
			lastWidth = width;
			lastHeight = height;
		}
		return lastIds.clone();
	}
}
