package how.draw.animals.everything.h;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tells YouTube links and ids from other video values.
 */
public class YoutubeLinks {

	private static final Pattern LINK = Pattern.compile(".*(?:youtu.be\\/|v\\/|u\\/\\w\\/|embed\\/|watch\\?v=)([^#\\&\\?]*).*");
	private static final Pattern ID = Pattern.compile("[\\w-]{11}");

	public static boolean isYoutubeLink(String value) {
		return value != null && value.contains("youtu") && LINK.matcher(value).matches();
	}

	/**
	 * A bare eleven-character video id, or a YouTube link that holds one.
	 */
	public static boolean isYoutubeId(String value) {
		return value != null && (ID.matcher(value).matches() || isYoutubeLink(value));
	}

	/**
	 * The id of a YouTube link; any other value is returned as it is.
	 */
	public static String videoId(String value) {
		Matcher matcher = LINK.matcher(value);
		return isYoutubeLink(value) && matcher.matches() ? matcher.group(1) : value;
	}
}
