/*
 * Holds one level entry: its index, icon, name and condition text, all set together by the
 * constructor and each replaceable afterwards through a setter, with no logic that reads or checks
 * the values.
 */
package dt.yt.jubaopen.net;

public class LevelBean {

    private  int index;

    private String icon;

    private String levelName;

    private String levelCondition;

    /**
     * Stores the arguments exactly as given, with no null or range checks.
     */
    public LevelBean(int index, String icon, String levelName, String levelCondition) {
        this.index = index;
        this.icon = icon;
        this.levelName = levelName;
        this.levelCondition = levelCondition;
    }

    public String getIcon() {
        return icon;
    }

    public int getIndex() {
        return index;
    }

    public String getLevelCondition() {
        return levelCondition;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLevelCondition(String levelCondition) {
        this.levelCondition = levelCondition;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }
}
