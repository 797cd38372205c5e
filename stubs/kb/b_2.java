package kb;

/** Stand-in for UMP's consent-form-dismissed listener (not served here); also told when the update fails. */
public interface b_2 {
    void a(f_2 formError);
}
