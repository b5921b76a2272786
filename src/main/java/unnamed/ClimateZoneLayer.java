/*
 * Assigns climate codes cell by cell over the parent's rectangle; water (0) always stays 0.
 * COOL_WARM makes land warm (3) one time in two, else cool (2). HEAT_ICE turns warm into heat (1)
 * and cool into ice (4), each one time in three. SPECIAL gives land a variant from 1 to 15 in bits
 * 8 to 11 one time in thirteen.
 */
package unnamed;

/**
 * Spreads climate codes over the land.
 */
public class ClimateZoneLayer extends BiomeLayer {
	private final ClimateZone zone;

	public ClimateZoneLayer(long baseSeed, BiomeLayer parent, ClimateZone zone) {
		super(baseSeed);
		this.parent = parent;
		this.zone = zone;
	}

	@Override
	public int[] getInts(int x, int z, int width, int height) {
		int[] ids = parent.getInts(x, z, width, height);
		int[] result = IntArrays.create(width * height);
		for (int zi = 0; zi < height; zi++) {
			for (int xi = 0; xi < width; xi++) {
				initPosition(xi + x, zi + z);
				int value = ids[xi + zi * width];
				if (value != 0) {
					if (zone == ClimateZone.COOL_WARM) {
						value = nextInt(2) == 0 ? 3 : 2;
					} else if (zone == ClimateZone.HEAT_ICE) {
						if (value == 3 && nextInt(3) == 0) {
							value = 1;
						} else if (value == 2 && nextInt(3) == 0) {
							value = 4;
						}
					} else if (nextInt(13) == 0) {
						value |= (1 + nextInt(15)) << 8;
					}
				}
				result[xi + zi * width] = value;
			}
		}
		return result;
	}

	public enum ClimateZone {
		COOL_WARM, HEAT_ICE, SPECIAL
	}
}
