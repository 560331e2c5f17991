/*
 * Shows the merged meta-search results in a fixed-size window: a title label, a scrolling
 * read-only text pane and two footer labels. The constructor makes the frame visible, then
 * initComponents builds the components and appends one styled entry per result. The three arrays
 * are read at the same index, so text and engine must hold an entry for every row shown.
 */
package meta.search.engine;

import java.awt.Color;
import java.net.MalformedURLException;

import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/***
* Method that displays the Meta-Search results.
* Note: The display method is: "Description: URL(supported search engines)".
*/
public class GuiResults extends javax.swing.JFrame
{
    private static final long serialVersionUID = 1L;

    /*
      * 
      * @param merge The array that represents the meta-search results
    */
    public GuiResults(String[][] merge, int c, String[] text, String[] engine) throws BadLocationException
    {
        // The frame is already visible while its components are added; the pack() call at the end
        // of initComponents then sizes and lays it out.
        setVisible(true);
        try
        {
            initComponents(merge, c, text, engine);
        }
        catch (MalformedURLException ex)
        {
        }
    }

    private void initComponents(String[][] merge, int c, String[] text, String[] engine) throws BadLocationException,
            MalformedURLException
    {
        jScrollPane1 = new javax.swing.JScrollPane();
        jTextPane1 = new javax.swing.JTextPane();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setBackground(new java.awt.Color(204, 204, 204));
        setForeground(java.awt.Color.white);
        setIconImages(null);
        setMinimumSize(new java.awt.Dimension(1370, 730));
        // With a null layout nothing positions the children, so each one appears only where its
        // own setBounds places it, in pixels.
        getContentPane().setLayout(null);

        jTextPane1.setFont(new java.awt.Font("Tahoma", 1, 16)); // NOI18N
        jTextPane1.setEditable(false);
        jScrollPane1.setViewportView(jTextPane1);

        getContentPane().add(jScrollPane1);
        jScrollPane1.setBounds(40, 80, 1250, 530);

        jLabel2.setFont(new java.awt.Font("Segoe Print", 1, 18)); // NOI18N
        jLabel2.setText("University of Central Greece");
        getContentPane().add(jLabel2);
        jLabel2.setBounds(1080, 615, 260, 35);

        jLabel3.setFont(new java.awt.Font("Segoe Print", 1, 18)); // NOI18N
        jLabel3.setText("2011-2012");
        getContentPane().add(jLabel3);
        jLabel3.setBounds(1215, 650, 120, 20);

        jLabel1.setFont(new java.awt.Font("Segoe Print", 1, 36)); // NOI18N
        jLabel1.setText("MetaSearch Results");
        getContentPane().add(jLabel1);
        jLabel1.setBounds(470, 10, 370, 40);

        StyledDocument doc = jTextPane1.getStyledDocument();
        SimpleAttributeSet style1 = new SimpleAttributeSet();
        SimpleAttributeSet style2 = new SimpleAttributeSet();
        StyleConstants.setForeground(style1, Color.red);
        StyleConstants.setForeground(style2, Color.gray);
        StyleConstants.setBold(style1, true);
        StyleConstants.setUnderline(style1, true);
        // Stops at the smaller of the requested count and the number of merged rows. Asking for 50
        // when 30 distinct URLs exist shows 30 entries, and a count of zero or less shows none.
        for (int j = 0; j < c && j < merge.length; j++)
        {
            // Each insert appends at the current end of the document. Row 0 starts with "1) " and
            // its description, and the five spaces indent the red, bold, underlined URL that
            // follows.
            doc.insertString(doc.getLength(), (j + 1) + ") " + text[j] + "\n" + "     ", null);
            doc.insertString(doc.getLength(), merge[j][0], style1);
            doc.insertString(doc.getLength(), "  (" + engine[j] + ")\n\n", style2);
        }
        pack();
    }

    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextPane jTextPane1;
}
