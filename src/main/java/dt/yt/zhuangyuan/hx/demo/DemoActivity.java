/*
 * Activity whose onCreate only sets its layout; every other method stands alone and calls nothing
 * else here. They print fixed text, compare the clock with a start time, throw a wrapped
 * exception, return the current Date, or count through an empty loop, and none of them reads or
 * changes any state of the activity.
 */
package dt.yt.zhuangyuan.hx.demo;

import android.app.Activity;
import android.os.Bundle;

import dt.yt.zhuangyuan.R;

import java.util.Date;

public class DemoActivity extends Activity {

    /**
     * Ignores args and prints "Hello" followed by a line break to standard output.
     */
    public static void printHelloOne(String[] args){
        String msg = "Hello";
        System.out.println(msg);
    }

    /**
     * Same output as printHelloOne; args is never read.
     */
    public static void printHelloTwo(String[] args){
        String msg = "Hello";
        System.out.println(msg);
    }

    public static void printHelloThree(String[] args){
        String msg = "Hello";
        System.out.println(msg);
    }

    public static void printHelloFour(String[] args){
        String msg = "Hello";
        System.out.println(msg);
    }

    public static void printHelloFive(String[] args){
        String msg = "Hello";
        System.out.println(msg);
    }

    /**
     * The do/while(false) body runs once and every branch breaks out, so exactly one of three
     * lines is printed. Each condition reads the clock again, so the branches compare different
     * readings: with start 1000, a reading of 1000 at the first test and 1001 at the second prints
     * the forward message, not the equal one.
     */
    public void compareClockOne() {
        final long start = System.currentTimeMillis();
        do {
            // System.currentTimeMillis follows the wall clock, which can be set back, so this
            // branch can be reached.
            if (System.currentTimeMillis() < start) {
                System.out.println("Time travelling, woo hoo!");
                break;
            }
            else if (System.currentTimeMillis() == start) { // <-- Equality test
                System.out.println("Time stood still!");
                break;
            }
            else {
                // Reached when the second reading is above start, or below it if the clock was set
                // back between the two reads.
                System.out.println("Ok, time still moving forward");
                break;
            }
        } while (false);
    }

    /**
     * Always throws: the checked Exception is caught at once and rethrown as the cause of a
     * RuntimeException, so callers need no throws clause and the message reads
     * "java.lang.Exception: Failed".
     */
    public void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Same single-pass logic as compareClockOne; which line prints depends only on the clock
     * readings taken at each test.
     */
    public void compareClockTwo() {
        final long start = System.currentTimeMillis();
        do {
            if (System.currentTimeMillis() < start) {
                System.out.println("Time travelling, woo hoo!");
                break;
            }
            else if (System.currentTimeMillis() == start) { // <-- Equality test
                System.out.println("Time stood still!");
                break;
            }
            else {
                System.out.println("Ok, time still moving forward");
                break;
            }
        } while (false);
    }

    /**
     * Returns a new Date on every call, set to the moment of the call.
     */
    public Date currentDate() {
        return new Date();
    }

    public void compareClockThree() {
        final long start = System.currentTimeMillis();
        do {
            if (System.currentTimeMillis() < start) {
                System.out.println("Time travelling, woo hoo!");
                break;
            }
            else if (System.currentTimeMillis() == start) { // <-- Equality test
                System.out.println("Time stood still!");
                break;
            }
            else {
                System.out.println("Ok, time still moving forward");
                break;
            }
        } while (false);
    }

    /**
     * Same as throwWrappedFailure: every call ends in a RuntimeException wrapping a new Exception.
     */
    public void throwWrappedFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public Date currentDateTwo() {
        return new Date();
    }

    public void compareClockFour() {
        final long start = System.currentTimeMillis();
        do {
            if (System.currentTimeMillis() < start) {
                System.out.println("Time travelling, woo hoo!");
                break;
            }
            else if (System.currentTimeMillis() == start) { // <-- Equality test
                System.out.println("Time stood still!");
                break;
            }
            else {
                System.out.println("Ok, time still moving forward");
                break;
            }
        } while (false);
    }

    public void compareClockFive() {
        final long start = System.currentTimeMillis();
        do {
            if (System.currentTimeMillis() < start) {
                System.out.println("Time travelling, woo hoo!");
                break;
            }
            else if (System.currentTimeMillis() == start) { // <-- Equality test
                System.out.println("Time stood still!");
                break;
            }
            else {
                System.out.println("Ok, time still moving forward");
                break;
            }
        } while (false);
    }

    /**
     * Inflates the layout; no view is looked up or wired, and no other method of this class is
     * called.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.junk_dt_yt_zhuangyuan_hx_adevjy24_activity_acgckv21);
    }

    public void throwWrappedFailureThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public void compareClockSix() {
        final long start = System.currentTimeMillis();
        do {
            if (System.currentTimeMillis() < start) {
                System.out.println("Time travelling, woo hoo!");
                break;
            }
            else if (System.currentTimeMillis() == start) { // <-- Equality test
                System.out.println("Time stood still!");
                break;
            }
            else {
                System.out.println("Ok, time still moving forward");
                break;
            }
        } while (false);
    }

    public void compareClockSeven() {
        final long start = System.currentTimeMillis();
        do {
            if (System.currentTimeMillis() < start) {
                System.out.println("Time travelling, woo hoo!");
                break;
            }
            else if (System.currentTimeMillis() == start) { // <-- Equality test
                System.out.println("Time stood still!");
                break;
            }
            else {
                System.out.println("Ok, time still moving forward");
                break;
            }
        } while (false);
    }

    public void throwWrappedFailureFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public void compareClockEight() {
        final long start = System.currentTimeMillis();
        do {
            if (System.currentTimeMillis() < start) {
                System.out.println("Time travelling, woo hoo!");
                break;
            }
            else if (System.currentTimeMillis() == start) { // <-- Equality test
                System.out.println("Time stood still!");
                break;
            }
            else {
                System.out.println("Ok, time still moving forward");
                break;
            }
        } while (false);
    }

    public void throwWrappedFailureFive() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public void compareClockNine() {
        final long start = System.currentTimeMillis();
        do {
            if (System.currentTimeMillis() < start) {
                System.out.println("Time travelling, woo hoo!");
                break;
            }
            else if (System.currentTimeMillis() == start) { // <-- Equality test
                System.out.println("Time stood still!");
                break;
            }
            else {
                System.out.println("Ok, time still moving forward");
                break;
            }
        } while (false);
    }

    public void throwWrappedFailureSix() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public void throwWrappedFailureSeven() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * The semicolon makes the loop body empty, so the loop only counts i from 0 to 9 and the
     * method returns nothing.
     */
    public void idleLoopOne() {
        for (int i=0; i<10; i++);
    }

    public void idleLoopTwo() {
        for (int i=0; i<10; i++);
    }

    public void idleLoopThree() {
        for (int i=0; i<10; i++);
    }

    public void idleLoopFour() {
        for (int i=0; i<10; i++);
    }

    public void idleLoopFive() {
        for (int i=0; i<10; i++);
    }

    public void idleLoopSix() {
        for (int i=0; i<10; i++);
    }

    public void idleLoopSeven() {
        for (int i=0; i<10; i++);
    }
}
