/*
 * Gson target for one question: its text, id, answer texts and the answer text that counts as
 * correct.
 */
package dt.yt.dabao.ball.app.ui.activity.qa;

import java.util.List;

public class Item {

        public String question;
        public int id;

        public List<String> answers;
        public String secret;

}
