package components;

import java.io.Serializable;

/**
 * Serializable because TreeSaver writes actions to a file and replays them; key must be
 * serializable too.
 */
public class TreeAction implements Serializable{
    private String cmd; // 수행할 행위를 설명하는 명령어
    private Comparable key; // 선택한 key 값
    
    public TreeAction(String c, Comparable k){
        cmd = c;
        key = k;
    }
    
    // 주어진 명령어와 키 값을 지정한다.
    public void setTo(String c, Comparable k){
        cmd = c;
        key = k;
    }
    
    // 명령어 값을 리턴한다.
    public String getCommand(){
        return cmd;
    }
    
    // 키 값을 리턴한다.
    public Comparable getKey(){
        return key;
    }
    
    // 행위와 키 값을 내용으로 한 텍스트를 리턴한다.
    public String toString(){
        // Throws NullPointerException when key is null, even though cmd may be null.
        return new StringBuffer(String.valueOf(cmd)).append(" : ").append(key.toString()).toString();
    }
}
