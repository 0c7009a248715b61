package unnamed;

/** The directions a view can be turned to look along: the four sides, up, down and half-way left or right. */
public enum ViewDirection {
    FRONT, RIGHT, BACK, LEFT, UP, DOWN, LEFT_45, RIGHT_45
}
