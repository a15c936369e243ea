// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
	/**
	 * Only these ten exist, so any other id gives null from getMaterial.
	 */
	AIR(0), BOOKSHELF(47), WOOD_STAIRS(53), WORKBENCH(58), PAPER(339), BOOK(340), INK_SACK(351), MAP(358), BOOK_AND_QUILL(386), WRITTEN_BOOK(387);

	int id;

	Material(int id) { this.id = id; }
	public int getId() { return id; }

	public static Material getMaterial(int id) {
		for (Material m : values()) if (m.id == id) return m;
		return null;
	}

	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (RuntimeException e) {
			return null;
		}
	}
}
