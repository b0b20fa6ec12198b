package c.c.b;

/**
 * A request's priority.
 */
public enum k {
    HIGH
}
