/*
 * Streams an RSS document through a SAX handler that builds one RssItem per item element and
 * returns them in document order. The list is empty when there are none.
 */
package how.draw.animals.everything.h;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import how.draw.animals.everything.models.rss.RssItem;

import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

/**
 * Reads the items of an RSS 2.0 feed with the platform's SAX parser.
 */
public class FeedParser {

	/**
	 * Throws when the feed is not well-formed XML.
	 */
	public ArrayList<RssItem> parse(InputSource source) throws Exception {
		final ArrayList<RssItem> items = new ArrayList<RssItem>();
		SAXParserFactory.newInstance().newSAXParser().parse(source, new DefaultHandler() {
			private RssItem item;
			private final StringBuilder text = new StringBuilder();

			@Override
			public void startElement(String uri, String localName, String qName, Attributes attributes) {
				// Each element start clears the buffer, so a leaf such as title ends with exactly
				// its own text.
				text.setLength(0);
				if (qName.equals("item")) {
					item = new RssItem();
				}
			}

			@Override
			public void characters(char[] ch, int start, int length) {
				// One element's text can arrive in several calls, so the pieces are appended.
				text.append(ch, start, length);
			}

			@Override
			public void endElement(String uri, String localName, String qName) {
				String value = text.toString().trim();
				// Elements outside an item, such as the channel's own title and link, are ignored.
				if (item == null) {
					return;
				}
				if (qName.equals("item")) {
					items.add(item);
					item = null;
				} else if (qName.equals("title")) {
					item.setTitle(value);
				} else if (qName.equals("link")) {
					item.setLink(value);
				} else if (qName.equals("description")) {
					item.setDescription(value);
				} else if (qName.equals("pubDate")) {
					item.setDate(value);
				}
			}
		});
		return items;
	}
}
