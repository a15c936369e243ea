// Stand-in for the Bukkit API.
package org.bukkit.material;

public class MaterialData {
	byte data;

	/**
	 * The type is ignored, unlike Bukkit.
	 */
	public MaterialData(int type, byte data) { this.data = data; }
	public byte getData() { return data; }
}
