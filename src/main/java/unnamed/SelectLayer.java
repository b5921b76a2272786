/*
 * Zoom stage whose chooseMajority ignores agreement and always returns one of its four inputs at
 * random.
 */
package unnamed;

public class SelectLayer extends ZoomLayer {
	public SelectLayer(long baseSeed, BiomeLayer parent) {
		super(baseSeed, parent);
	}

	@Override
	protected int chooseMajority(int center, int first, int second, int third) {
		return pick(center, first, second, third);
	}
}
