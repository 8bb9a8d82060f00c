package components;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.LinkedList;

import main.Planter;

public class TreeSaver {
    private Planter app;
    private LinkedList actionlist;
    /**
     * How many actions of actionlist have been written; every save writes the model name and all
     * of them, so a later save makes a whole file too.
     */
    private int saved;
    private File file;
    
    public TreeSaver(Planter app) {
        this.app = app;
        reset();
    }
    
    public void pushData(TreeAction action) {
        actionlist.add(action);
    }
    
    // 모델 이름을 먼저 쓰고, 쌓인 행위들과 끝을 알리는 null을 파일에 쓴다.
    public void svae(File file) {
        try {
            this.file = file;
            ObjectOutputStream out = new ObjectOutputStream(
                new BufferedOutputStream(new FileOutputStream(file)));
            out.writeObject(
                app.getModel().getName());
            for (Object action : actionlist) {
                out.writeObject(action);
            }
            out.writeObject(null);
            out.flush();
            out.close();
            saved = actionlist.size();
        } catch(IOException ioe){
            // Failures are only printed; the actions stay queued for the next save.
            System.out.println("Error laoding file -> " + ioe);
        }
    }
    
    // 모델 이름을 읽어 모델을 바꾼 뒤, 저장된 행위들을 차례로 다시 수행한다.
    public void readFile(File f) {
        try (ObjectInputStream in = openActionStream(new BufferedInputStream(new FileInputStream(f)))) {
            // First object must be the model name string, as written by every save.
            String model = (String) in.readObject();
            app.update(model);
            // Actions queued for the model before the Open are dropped.
            reset();
            TreeAction act = (TreeAction) in.readObject();
            // Loop ends when a null is read; an end of file without one raises an IOException
            // printed as an error.
            while (act != null) {
                app.getModel().perform(act);
                pushData(act);
                act = (TreeAction) in.readObject();
            }
            // Replayed actions stay queued for the next save, and count as saved.
            saved = actionlist.size();
        } catch(IOException ioe){
            System.out.println("Error laoding file -> " + ioe);
        } catch(ClassNotFoundException cnfe) {
            System.out.println("Error laoding class -> " + cnfe);
        }
    }
    
    // 모델 이름, 행위, 키 값에 쓰이는 클래스만 읽어 들이는 스트림을 만든다.
    private static ObjectInputStream openActionStream(InputStream is) throws IOException {
        return new ObjectInputStream(is) {
            protected Class resolveClass(ObjectStreamClass desc)
                    throws IOException, ClassNotFoundException {
                String name = desc.getName();
                // Only java.lang and components classes may be deserialized; anything else aborts
                // the read.
                if (!name.startsWith("java.lang.") && !name.startsWith("components.")) {
                    throw new InvalidClassException(name, "unexpected class in tree file");
                }
                return super.resolveClass(desc);
            }
        };
    }
    
    public void reset() {
        saved = 0;
        actionlist = new LinkedList();
        file = null;
        // Only a hint to the JVM to collect the dropped list.
        System.gc(); // 메모리 확보
    }
    
    public boolean isFileChosen() {
        if(file == null) return false;
        else return true;
    }
    
    public boolean hasNotSaved() {
        if(actionlist.size() > saved) return true;
        else return false;
    }
}
