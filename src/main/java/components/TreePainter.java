package components;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

public class TreePainter {
    // 주어진 트리를 그리기 위한 객체이다.
    private Tree tree;

    // x축의 노드 자리(열 번호)를 나타내는 변수이다.
    private int index;

    // 한 칸의 크기를 나타내는 변수이다.
    private int size = 30;

    // 노드 원의 반지름을 나타내는 변수이다.
    private int R = size / 2;

    // 생성자: 이미지를 만들어 화면에 출력하기 위해 주어진 트리를 초기화한다.
    public TreePainter(Tree t) {
        setTree(t);
    }
    
    // 화면에 출력할 트리를 변경한다.
    public void setTree(Tree t) {
        tree = t;
    }
    
    // 활성화된 트리를 구한다.
    public Tree getTree() {
        return tree;
    }

 // 화면에 트리를 이미지로 출력할때 사용하는 메서드
 // 화면에 붙일 이미지를 만드는 과정과 이미지를 만드는 역할을 수행한다.
    public Image getImage(Component owner) {
        // createImage returns null if the component is not displayable, and a zero width or height
        // fails here.
        Image canvas = owner.createImage(owner.getWidth(), owner.getHeight());
        Graphics pen = canvas.getGraphics();
        // 이미지 자체를 그려 내는 메서드를 호출한다.
        getTreePainted(pen);
        
        // 트리를 그린 이미지를 되돌린다.
        return canvas;
    }

    // 트리 형식의 그림을 그리는 메서드이다.
    public void getTreePainted(Graphics g) {
        // Must be reset before every paint, since paintTree leaves it at the last column drawn.
        index = 0;
        // 루트 노드를 이 클래스가 만드는 그래픽 객체로 출력한다.
        if (tree.getRoot() != null) {
            paintTree(g, tree.getRoot(), 0, 0);
        }
    }

    // 한 트리를 그리는 메서드이다.
    private int paintTree(Graphics g, TreeNode node, int x, int y) {
        // 자식 노드가 그려질 y 좌표
        int nextY = y + size * 3 / 2;
        // 왼쪽 노드를 출력
        if (node.getLeft() != null) {
            // In-order layout: the left subtree takes the columns before this node, so x moves
            // past it.
            x = paintTree(g, node.getLeft(), x, nextY);
            g.setColor(Color.BLACK);
            // 현재 노드에서 왼쪽 자식 노드로 선을 긋는다.
            g.drawLine(x + R, y + R, index * size + R, nextY);
        }
        
        // This node's own column, saved before x moves on to the right subtree.
        int tmpX = x;
        
        // 한 칸의 크기 분만큼 offset을 조정한다.
        x += size;
        
        
        // 오른쪽 노드 출력
        if (node.getRight() != null) {
            x = paintTree(g, node.getRight(), x, nextY);
            g.setColor(Color.BLACK);
            // Right child's column is read from index, which the recursive call left set.
            g.drawLine(tmpX + R, y + R, index * size + R, nextY);
         }
        
        // 현재 노드를 출력
        paintNode(g, node, tmpX, y);
        
        // 방금 그린 노드의 열 번호를 기록한다.
        index = tmpX / size;
        
        // 다음 노드가 그려질 x 좌표를 되돌린다.
        return x;
    }

    // 트리의 한 노드를 노드 색의 원과 반전색의 글자로 그린다.
    private void paintNode(Graphics g, TreeNode n, int x, int y) {
        Color node = n.getColor();
        // Inverts RGB so the label contrasts with the fill, e.g. cyan 0x00FFFF gives red text.
        Color fore = new Color(0xffffff - node.getRGB());
        g.setColor(node);
        
        g.fillOval(x, y, size, size);
        g.setColor(fore);
        // Text baseline at half the cell height, indented a fifth of a cell.
        g.drawString(n.toString(), x + size / 5, y + size - R);
    }
}
