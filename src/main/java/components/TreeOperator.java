package components;

// 트리의 기본 연산을 모은 클래스 객체이다.
public class TreeOperator {
    // upper 매개변수로 주어진 노드 객체를 down 노드객체의 왼쪽으로
    // 회전시키고 down의 부모를 upper로 만든다.
    // upper와 down 객체가 연결되거나 링크되지는 않는다.
    public static void leftRotate(TreeNode upper, TreeNode down) {
        // Swaps the contents of upper and down instead of relinking, so the parent's reference to
        // upper now points to the new top without being updated.
        TreeNode temp = new TreeNode(upper);
        upper.setTo(down);
        down.setTo(temp);
        // Swaps only the local variables; after this, upper names the object now holding down's
        // old contents.
        temp = upper; upper = down; down = temp;
        // Right-rotate mirror. The new lower node adopts the promoted node's left subtree, then
        // hangs left of it.
        upper.setRight(down.getLeft());
        down.setLeft(upper);
    }

    // upper 매개변수로 주어진 노드 객체를 down 노드객체의 오른쪽으로
    // 회전시키고 down의 부모를 upper로 만든다.
    // upper와 down 객체가 연결되거나 링크되지는 않는다.
    public static void rightRotate(TreeNode upper, TreeNode down) {
        // Same content-swap trick as leftRotate, mirrored.
        TreeNode temp = new TreeNode(upper);
        upper.setTo(down);
        down.setTo(temp);
        temp = upper; upper = down; down = temp;
        upper.setLeft(down.getRight());
        down.setRight(upper);
    }

    // 주어진 nodeA 노드와 nodeB 노드의 키 값을 서로 스왑한다.
    public static void swapValue(TreeNode nodeA, TreeNode nodeB) {
        // Only keys move; children and colors stay with their nodes.
        Comparable keyA = nodeA.getValue();
        Comparable keyB = nodeB.getValue();
        nodeA.setValue(keyB);
        nodeB.setValue(keyA);
    }
}
