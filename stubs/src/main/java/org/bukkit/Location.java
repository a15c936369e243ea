// Stand-in for the Bukkit API; a Location is its own vector.
package org.bukkit;

public class Location {
	World world;
	double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() { return world; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	/**
	 * Returns this Location itself, where Bukkit returns a new Vector.
	 */
	public Location toVector() { return this; }
	public String toString() { return x + "," + y + "," + z; }
	public int hashCode() { return toString().hashCode(); }
	public boolean equals(Object o) { return o instanceof Location && ((Location) o).world == world && o.toString().equals(toString()); }
}
