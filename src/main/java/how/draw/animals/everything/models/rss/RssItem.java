/*
 * Holds the four text fields of one feed item; each stays null until set, and FeedParser sets each
 * from the trimmed text of the matching child element.
 */
package how.draw.animals.everything.models.rss;

/**
 * One item of an RSS feed.
 */
public class RssItem {

	private String title;
	private String link;
	private String description;
	private String date;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
