/*
 * Plain holder for an owner, a raw list of items and a name; only the owner is fixed after
 * construction.
 */
package analytics.transport;

import java.util.ArrayList;

public class TrackingRecord {

	public final TrackingOwner owner;
	public ArrayList items;
	public String name;

	public TrackingRecord(TrackingOwner owner, ArrayList items, String name) {
		this.owner = owner;
		this.items = items;
		this.name = name;
	}
}
