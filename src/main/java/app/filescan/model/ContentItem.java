/*
 * Serializable holder of a url, a title and a description, all public mutable fields.
 */
package app.filescan.model;

import java.io.Serializable;

public class ContentItem implements Serializable {
    public String url;
    public String title;
    public String description;
}
