/*
 * One idiom entry with its explanation, its position in its source list and whether it is in the
 * favorites map.
 */
package dt.yt.dabao.ball.app.ui.activity.xx_details;

public class Item {
    public int index;
    public String idiom;
    public String explain;
    public boolean sc=false;
}
