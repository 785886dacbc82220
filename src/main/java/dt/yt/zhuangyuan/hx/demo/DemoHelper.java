/*
 * Plain helper class with no fields: its static methods print a fixed greeting, and its instance
 * methods compare the clock with a start time, throw a wrapped exception, return the current Date
 * or count through an empty loop, each on its own without calling the others.
 */
package dt.yt.zhuangyuan.hx.demo;

import java.util.Date;

public class DemoHelper {

    /**
     * args is not read; each call prints "Hello" and a line break to standard output.
     */
    public static void printHelloOne(String[] args){
        String msg = "Hello";
        System.out.println(msg);
    }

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
     * Runs its body once; the first test is a separate if rather than an else-if chain, but since
     * it ends in break the result is the same: one of three lines printed, each test with its own
     * clock reading.
     */
    public void compareClockOne() {
        final long start = System.currentTimeMillis();
        do {
            // Reachable when the wall clock is set back after start was read.
            if (System.currentTimeMillis() < start) {
                System.out.println("Time travelling, woo hoo!");
                break;
            }
            // A reading equal to start prints the still message; with start 1000, a reading of
            // 1000 here lands in this branch, while 1002 goes to else.
            if (System.currentTimeMillis() == start) { // <-- Equality test
                System.out.println("Time stood still!");
                break;
            } else {
                // Also reached if the clock moves back between the first and the second test,
                // since neither test then matches.
                System.out.println("Ok, time still moving forward");
                break;
            }
        } while (false);
    }

    /**
     * Every call throws a RuntimeException whose cause is a new Exception with message "Failed";
     * the catch turns the checked exception into an unchecked one, so no throws clause is needed.
     */
    public void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public void compareClockTwo() {
        final long start = System.currentTimeMillis();
        do {
            if (System.currentTimeMillis() < start) {
                System.out.println("Time travelling, woo hoo!");
                break;
            }
            if (System.currentTimeMillis() == start) { // <-- Equality test
                System.out.println("Time stood still!");
                break;
            } else {
                System.out.println("Ok, time still moving forward");
                break;
            }
        } while (false);
    }

    public void throwWrappedFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public void compareClockThree() {
        final long start = System.currentTimeMillis();
        do {
            if (System.currentTimeMillis() < start) {
                System.out.println("Time travelling, woo hoo!");
                break;
            }
            if (System.currentTimeMillis() == start) { // <-- Equality test
                System.out.println("Time stood still!");
                break;
            } else {
                System.out.println("Ok, time still moving forward");
                break;
            }
        } while (false);
    }

    public void throwWrappedFailureThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public void compareClockFour() {
        final long start = System.currentTimeMillis();
        do {
            if (System.currentTimeMillis() < start) {
                System.out.println("Time travelling, woo hoo!");
                break;
            }
            if (System.currentTimeMillis() == start) { // <-- Equality test
                System.out.println("Time stood still!");
                break;
            } else {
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

    /**
     * Returns the time of this call, not any stored creation time.
     */
    public Date createdDate() {
        return new Date();
    }

    public void compareClockFive() {
        final long start = System.currentTimeMillis();
        do {
            if (System.currentTimeMillis() < start) {
                System.out.println("Time travelling, woo hoo!");
                break;
            }
            if (System.currentTimeMillis() == start) { // <-- Equality test
                System.out.println("Time stood still!");
                break;
            } else {
                System.out.println("Ok, time still moving forward");
                break;
            }
        } while (false);
    }

    public void compareClockSix() {
        final long start = System.currentTimeMillis();
        do {
            if (System.currentTimeMillis() < start) {
                System.out.println("Time travelling, woo hoo!");
                break;
            }
            if (System.currentTimeMillis() == start) { // <-- Equality test
                System.out.println("Time stood still!");
                break;
            } else {
                System.out.println("Ok, time still moving forward");
                break;
            }
        } while (false);
    }

    /**
     * Each createdDate variant builds a fresh Date per call, so two calls can return different
     * times.
     */
    public Date createdDateTwo() {
        return new Date();
    }

    public Date createdDateThree() {
        return new Date();
    }

    public Date createdDateFour() {
        return new Date();
    }

    public Date createdDateFive() {
        return new Date();
    }

    /**
     * Empty loop body: i runs from 0 to 9 and nothing else happens; the method returns no value.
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

    public void idleLoopEight() {
        for (int i=0; i<10; i++);
    }

    public void idleLoopNine() {
        for (int i=0; i<10; i++);
    }

    public void idleLoopTen() {
        for (int i=0; i<10; i++);
    }
}
