/*
 * Declares an empty package-private class with no fields or methods.
 */
package galnovan;

class UnusedStub {
}
