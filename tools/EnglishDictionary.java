import java.io.BufferedOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the English dictionary asset that the app's CandidateGenerator.load reads, from
 * tools/english-words.txt (one word per line, most common first). Run from the project root:
 * java tools/EnglishDictionary.java
 *
 * A word's key is its lower-case letters ("don't" is filed under "dont", "I" under "i"); the word's
 * score is 2000 + 1000 * ln(rank), lower for more common words. Keys are numbered in the order they
 * first appear; the rows of a key are its words, best first, and a word spelled other than its key
 * points at its node in a second trie of such spellings.
 */
public class EnglishDictionary {
    static final class Node {
        final TreeMap<Character, Node> children = new TreeMap<>();
        String word;
        int position;
    }

    static Node insert(Node root, String word) {
        Node node = root;
        for (char c : word.toCharArray()) node = node.children.computeIfAbsent(c, k -> new Node());
        node.word = word;
        return node;
    }

    /**
     * Writes the trie in LOUDS order: "10" for the root, then, node by node breadth first, a 1 for
     * each child and a 0. A node's position is that of its 1; labels are indexed by rank, with two
     * spaces in front.
     */
    static BitSet louds(Node root, StringBuilder labels, List<Node> order) {
        BitSet bits = new BitSet();
        bits.set(0);
        int n = 2;
        labels.append("  ");
        ArrayDeque<Node> queue = new ArrayDeque<>(List.of(root));
        while (!queue.isEmpty()) {
            Node node = queue.poll();
            order.add(node);
            for (Map.Entry<Character, Node> child : node.children.entrySet()) {
                child.getValue().position = n;
                bits.set(n++);
                labels.append(child.getKey());
                queue.add(child.getValue());
            }
            n++;
        }
        return bits;
    }

    public static void main(String[] args) throws Exception {
        Map<String, List<String>> wordsByKey = new LinkedHashMap<>();
        Map<String, Short> scores = new LinkedHashMap<>();
        int rank = 0;
        for (String word : Files.readAllLines(Path.of("tools/english-words.txt"))) {
            if (word.isBlank()) continue;
            rank++;
            scores.put(word, (short) Math.round(2000 + 1000 * Math.log(rank)));
            String key = word.toLowerCase(Locale.ROOT).replaceAll("[^a-z]", "");
            wordsByKey.computeIfAbsent(key, k -> new ArrayList<>()).add(word);
        }
        List<String> keys = new ArrayList<>(wordsByKey.keySet());

        Node keyRoot = new Node();
        Node spellingRoot = new Node();
        for (Map.Entry<String, List<String>> entry : wordsByKey.entrySet()) {
            insert(keyRoot, entry.getKey());
            for (String word : entry.getValue()) if (!word.equals(entry.getKey())) insert(spellingRoot, word);
        }
        StringBuilder labels = new StringBuilder();
        List<Node> keyNodes = new ArrayList<>();
        BitSet occupied = louds(keyRoot, labels, keyNodes);
        StringBuilder chars = new StringBuilder();
        List<Node> spellingNodes = new ArrayList<>();
        BitSet spellings = louds(spellingRoot, chars, spellingNodes);
        Map<String, Integer> spellingNode = new LinkedHashMap<>();
        for (Node node : spellingNodes) if (node.word != null) spellingNode.put(node.word, node.position);

        BitSet terminals = new BitSet();
        List<Integer> entryIds = new ArrayList<>();
        keyNodes.sort((a, b) -> Integer.compare(a.position, b.position));
        for (Node node : keyNodes) {
            if (node.word == null) continue;
            terminals.set(node.position);
            entryIds.add(keys.indexOf(node.word));
        }

        // Entry t owns rows [rank1(select0(t)), rank1(select0(t + 1))): its 1s, then a 0.
        List<Short> rowScores = new ArrayList<>();
        List<Integer> rowSpellings = new ArrayList<>();
        BitSet rows = new BitSet();
        int bit = 0;
        for (String key : keys) {
            for (String word : wordsByKey.get(key)) {
                rowScores.add(scores.get(word));
                rowSpellings.add(word.equals(key) ? -1 : spellingNode.get(word));
                rows.set(bit++);
            }
            bit++;
        }

        short[] scoreArray = new short[rowScores.size()];
        for (int i = 0; i < scoreArray.length; i++) scoreArray[i] = rowScores.get(i);
        Path out = Path.of("src/main/assets/english_dictionary.dat");
        try (ObjectOutputStream stream = new ObjectOutputStream(new BufferedOutputStream(Files.newOutputStream(out)))) {
            stream.writeObject(labels.toString().toCharArray());
            stream.writeObject(occupied);
            stream.writeObject(terminals);
            stream.writeObject(entryIds.stream().mapToInt(Integer::intValue).toArray());
            stream.writeObject(chars.toString().toCharArray());
            stream.writeObject(spellings);
            stream.writeObject(scoreArray);
            stream.writeObject(rowSpellings.stream().mapToInt(Integer::intValue).toArray());
            stream.writeObject(rows);
        }
        System.out.println(out + ": " + rank + " words, " + keys.size() + " keys");
    }
}
