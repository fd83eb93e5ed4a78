/*
 * Declares an empty package-private class with no members.
 */
package how.draw.animals.everything.h;

class Placeholder {
}
