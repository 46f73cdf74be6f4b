/* Stand-in for Oracle installer commons: BannerFrame, a JFrame with a banner text across its top. */
package oracle.install.commons.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import oracle.install.commons.util.Application;

/**
 * A frame whose top shows a banner label. What is added to the frame or to its content pane goes below the
 * banner: getContentPane() is the body under the banner. Closing the window ends the
 * application (Application.shutdown), as the frame's Close does.
 */
public class BannerFrame extends JFrame {
    private static final long serialVersionUID = 1L;

    private final JLabel banner;
    private Container body;

    public BannerFrame(String title) {
        super(title);
        banner = new JLabel(" ");
        Font font = UIManager.getFont("Label.font");
        if (font != null) {
            banner.setFont(font.deriveFont(Font.BOLD, font.getSize2D() + 6f));
        }
        banner.setOpaque(true);
        banner.setBackground(new Color(0x31, 0x4E, 0x6F));
        banner.setForeground(Color.WHITE);
        banner.setBorder(BorderFactory.createEmptyBorder(10, 12, 10, 12));
        body = new JPanel(new BorderLayout());
        JPanel outer = new JPanel(new BorderLayout());
        outer.add(banner, BorderLayout.NORTH);
        outer.add(body, BorderLayout.CENTER);
        super.setContentPane(outer);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                Application.getInstance().shutdown();
            }
        });
    }

    /** Sets the text the banner shows. */
    public void setBannerText(String text) {
        banner.setText(text == null || text.isEmpty() ? " " : text);
    }

    /** The body under the banner (the frame's own content pane while the frame is being built). */
    @Override
    public Container getContentPane() {
        return body != null ? body : super.getContentPane();
    }
}
