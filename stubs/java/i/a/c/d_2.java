package i.a.c;

/**
 * Chart stand-in: the renderer settings of a chart. The plain chart draws with its own
 * defaults, so it holds none.
 */
public class d_2 {
}
