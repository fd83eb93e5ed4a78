package how.draw.animals.everything.rss;

/**
 * The feed cache that RssFragment creates for each new feed fragment. It holds nothing yet.
 */
public class RssCache {
}
