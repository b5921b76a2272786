/*
 * Allocates the int grids that the layers hand back.
 */
package unnamed;

public class IntArrays {
	public static int[] create(int size) {
		return new int[size];
	}
}
