/*
 * Names the background looper that MotionDetector posts reports to; Tracking is its only constant.
 */
package device.monitor;

public enum ReportType {
    Tracking
}
