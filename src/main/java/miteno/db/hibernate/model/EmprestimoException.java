/*
 * Checked loan error that keeps a message of its own next to the wrapped cause.
 */
package miteno.db.hibernate.model;

public class EmprestimoException extends Exception {

    private static final long serialVersionUID = 2063591157672367673L;
    private String message;

    public EmprestimoException(String message, Throwable ex) {
        super(ex);
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    };
}
