// Stand-in for the Bukkit API.
package org.bukkit.inventory.meta;

import java.util.*;

public class BookMeta {
	String title, author;
	List<String> pages = new ArrayList<>();

	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getAuthor() { return author; }
	public void setAuthor(String author) { this.author = author; }
	public List<String> getPages() { return pages; }
	public void setPages(String... pages) { this.pages = new ArrayList<>(Arrays.asList(pages)); }
}
