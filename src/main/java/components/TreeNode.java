package components;

import java.awt.Color;

//트리에서 사용하는 노드 클래스를 구현한다.
public class TreeNode {
    /**
     * Never checked for null; compareTo and toString fail on a node without a value.
     */
    private Comparable value; // 트리에 저장될 키 값
    private TreeNode left, right; // 왼쪽, 오른쪽 자식을 연결하는 필드
    /**
     * Every node starts cyan unless a color is given.
     */
    private Color color = Color.CYAN; // 노드를 화면에 나타낼때 사용되는 색상
    
    // 생성자: 주어진 키 값만을 이용해 새로운 노드를 만든다.
    public TreeNode(Comparable value){
        this(null, value, null);
    }
    
    // 생성자: 주어진 키 값과 색상을 가진 노드 객체를 생성한다.
    public TreeNode(Comparable value, Color c){
        this(null, value, null);
        setColor(c);
    }
    
    // 생성자: 주어진 왼쪽 노드 객체와 키 값을 가진 노드를 생성한다.
    public TreeNode(TreeNode left, Comparable value){
        this(left, value, null);
    }
    
    // 생성자: 주어진 오른쪽 노드 객체와 키 값을 가진 노드를 생성한다.
    public TreeNode(Comparable value, TreeNode right){
        this(null, value, right);
    }
    
    // 생성자: 주어진 양 자식 노드 객체와 키 값을 가진 노드를 생성한다.
    public TreeNode(TreeNode l, Comparable v, TreeNode r){
        // All child constructors funnel here, so subclasses that override the setters see every
        // construction.
        setValue(v);
        setLeft(l);
        setRight(r);
    }
    
    // 생성자: 주어진 노드의 키 값과 좌우 참조 값을 현재 객체로 복사한다.
    public TreeNode(TreeNode other){
        setTo(other);
    }
    
    // 주어진 노드의 키 값과 좌우 참조 값을 현재 객체로 복사한다.
    // 좌우로 분기된 하위 트리의 정보는 복사 되지 않는다.
    public void setTo(TreeNode other){
        // Shallow copy: children are shared with other, and color is not copied.
        setValue(other.value);
        setLeft(other.left);
        setRight(other.right);
    }
    
    // keyValue를 현재 노드의 키 값으로 설정한다.
    public void setValue(Comparable keyValue){
        value = keyValue;
    }
    
    // 현재 노드가 가진 키 값을 리턴한다.
    public Comparable getValue(){
        return value;
    }
    
    // 노드의 left 필드를 설정한다.
    public void setLeft(TreeNode left){
        this.left = left;
    }
    
    // 노드의 left 필드를 얻는다.
    public TreeNode getLeft(){
        return left;
    }
    
    // 노드의 right 필드를 설정한다.
    public void setRight(TreeNode right){
        this.right = right;
    }
    
    // 노드의 right 필드를 얻는다.
    public TreeNode getRight(){
        return right;
    }
    
    // 주어진 색을 트리 노드의 색으로 설정한다.
    public void setColor(Color c){
        color = c;
    }
    
    // 트리 노드의 색을 리턴한다.
    public Color getColor(){
        return color;
    }
    
    // 현재 노드가 리프노드이면 true를 리턴한다.
    public boolean isLeaf(){
        if(left == null && right == null)
            return true;
        else return false;
    }
    
    // 노드의 값과 key 값을 비교한 결과를 리턴한다.
    // key가 null이면 1을 리턴한다.
    public int compareTo(Comparable key){
        // A null key counts as smaller than every node value, so it sorts first.
        if(key == null) return 1;
        // Raw Comparable call; a key of a different class may throw ClassCastException.
        return value.compareTo(key);
    }
    
    // 주어진 노드의 값과 자신의 값을 비교한 결과를 리턴한다.
    // 주어진 노드가 null이면 1을 리턴한다.
    public int compareTo(TreeNode other){
        if(other == null) return 1;
        return compareTo(other.getValue());
    }
    
    // 노드의 값을 출력할때 사용된다.
    public String toString(){
        return value.toString();
    }
}
