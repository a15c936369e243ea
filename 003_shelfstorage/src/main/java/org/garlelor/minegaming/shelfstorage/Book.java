/*
 * Holds a written book's title, author and pages, taken from an item's BookMeta or given directly,
 * and can turn them back into a one-item WRITTEN_BOOK stack.
 */
package org.garlelor.minegaming.shelfstorage;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;

public class Book {
	private String title;
	private String author;
	private String[] pages;

	public Book(ItemStack item) {
		// The item must carry BookMeta, or this cast throws ClassCastException.
		BookMeta meta = (BookMeta) item.getItemMeta();
		title = meta.getTitle();
		author = meta.getAuthor();
		pages = meta.getPages().toArray(new String[0]);
	}

	public Book(String title, String author, String[] pages) {
		this.title = title;
		this.author = author;
		// The pages array is kept and later returned as is, so callers share it.
		this.pages = pages;
	}

	public String getTitle() {
		return title;
	}

	public String getAuthor() {
		return author;
	}

	public String[] getPages() {
		return pages;
	}

	public ItemStack generateItemStack() {
		ItemStack item = new ItemStack(Material.WRITTEN_BOOK, 1);
		BookMeta meta = (BookMeta) item.getItemMeta();
		meta.setTitle(title);
		meta.setAuthor(author);
		meta.setPages(pages);
		item.setItemMeta(meta);
		return item;
	}
}
